/*
 * Defines a message with one StringFieldMessage field and a presence bit field; its default
 * instance is created and registered as the class loads.
 */
package app.proto;

public final class ItemListMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private StringFieldMessage items;

    public ItemListMessage() {
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // Request 5 returns a RequestBuilder2 built from three null arguments, while 1 gives
        // initialization byte 1, 3 schema info over the default instance, 4 a fresh message, 6 the
        // default instance, and 2 or unknown numbers null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", ""};
                ItemListMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new RequestBuilder2((androidx.biometric.ContextHolder) null, (android.support.v4.media.MediaHelper) null, (android.support.v4.media.MediaHelper) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }
}
