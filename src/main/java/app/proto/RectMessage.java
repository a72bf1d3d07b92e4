/*
 * Message with five float fields, all zero by default because the constructor sets none of them.
 * dynamicMethod follows the shared code dispatch and always reports the message initialized. The
 * static block registers the default instance.
 */
package app.proto;

public final class RectMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RectMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float bottom;
    private float left;
    private float right;
    private float scale;
    private float top;

    public RectMessage() {
    }

    public static RectMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Reached with i = 3; a new info object is built on every call rather than kept.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new RectMessage();
            case 4:
                // Builders start from DEFAULT_INSTANCE, so every float field begins at 0.0f.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        RectMessage defaultInstance = new RectMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(RectMessage.class, defaultInstance);
    }
}
