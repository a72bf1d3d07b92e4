/*
 * Message with an int and a float field, both left at Java's zero defaults. A single default
 * instance is registered when the class loads. dynamicMethod maps action codes to the initialized
 * flag, the schema, a new message, a builder, or that default.
 */
package app.proto;

public final class OffsetMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final OffsetMessage DEFAULT_INSTANCE;
    private int value_;
    private float scale_;

    static {
        // Must be assigned before registration so the base class never receives null.
        DEFAULT_INSTANCE = new OffsetMessage();
        GeneratedMessageBase.registerDefaultInstance(OffsetMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 returns 1 (always initialized), 3 a two-field schema, 4 a new message, 5 a
        // builder, 6 the default; 2 and anything else give null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", ""});
            case 3:
                return new OffsetMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static OffsetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
