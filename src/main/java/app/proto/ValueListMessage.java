/*
 * Message with one list field, registered as a single default instance when the class loads.
 * dynamicMethod maps the action codes to the initialized flag, a one-entry schema, new messages, a
 * ProtoViewWrapper builder or the default.
 */
package app.proto;

public final class ValueListMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ValueListMessage DEFAULT_INSTANCE;
    private ProtoList numbers_;

    public ValueListMessage() {
        // Starts on the shared empty list, so the default instance holds no list of its own.
        this.numbers_ = MutableArrayList.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new ValueListMessage();
        GeneratedMessageBase.registerDefaultInstance(ValueListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 returns 1, 3 the schema, 4 a new message, 5 a builder built with null, 6 the
        // default; 2 and others return null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new ValueListMessage();
            case 4:
                return new ProtoViewWrapper(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ValueListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
