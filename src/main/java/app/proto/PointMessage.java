/*
 * Message holding two float coordinates, both starting at 0. A single default instance is
 * registered when the class loads. dynamicMethod answers the generic action codes, returning the
 * flag, the schema, fresh instances, a builder or the default.
 */
package app.proto;

public final class PointMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PointMessage DEFAULT_INSTANCE;
    private float x_;
    private float y_;

    public PointMessage() {
        this.x_ = 0.0F;
        this.y_ = 0.0F;
    }

    static {
        // Built before registration so the base class gets the fully constructed default.
        DEFAULT_INSTANCE = new PointMessage();
        GeneratedMessageBase.registerDefaultInstance(PointMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 gives 1 (always initialized), 3 the two-field schema, 4 a new point, 5 a
        // builder from the default, 6 the default; 2 and others yield null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", ""});
            case 3:
                return new PointMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static PointMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
