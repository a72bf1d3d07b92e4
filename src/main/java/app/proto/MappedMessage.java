/*
 * Message with a kind code, a nested extras message and an Object value. dynamicMethod follows the
 * shared code dispatch, always reports the message initialized, and its field description lists
 * DoubleFloatMessage and ResultRecord as classes. The static block creates and registers the
 * default instance.
 */
package app.proto;

public final class MappedMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final MappedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int kind;
    private NestedMessage extras;
    /**
     * Typed as Object so it can hold any reference; the constructor leaves it null while setting
     * kind to 0.
     */
    private Object value;

    public MappedMessage() {
        this.kind = 0;
    }

    public static MappedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", DoubleFloatMessage.class, ResultRecord.class});
            case 3:
                return new MappedMessage();
            case 4:
                return new MessageBuilder((holders.ContextHolder) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MappedMessage defaultInstance = new MappedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(MappedMessage.class, defaultInstance);
    }
}
