/*
 * Message type holding one list field. Its dynamicMethod always reports the message initialized
 * and otherwise follows the same code dispatch as its sibling messages, and its static block
 * creates and registers the shared default instance.
 */
package app.proto;

public final class BytesPayload extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BytesPayload DEFAULT_INSTANCE;
    /**
     * Starts as the shared MutableArrayList.EMPTY list, so a new instance holds no elements in
     * this field.
     */
    private ProtoList bitField0 = MutableArrayList.EMPTY;

    public BytesPayload() {
    }

    public static BytesPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                // Unlike messages that keep an initialized byte, this returns 1 for every
                // instance, and the default branch stores nothing.
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new BytesPayload();
            case 4:
                return new ClientFactory((helper.TextHelper) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        BytesPayload defaultInstance = new BytesPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(BytesPayload.class, defaultInstance);
    }
}
