/*
 * Message with a float, three ints, a string and a list. dynamicMethod serves the initialization
 * flag, the schema, new instances, a generic builder and the shared default that the static block
 * registers.
 */
package app.proto;

public final class ItemMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ItemMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float ratio;
    private int id;
    private int code;
    private int count;
    private String name;
    private ProtoList payload;

    static {
        ItemMessage rawMessageInfo = new ItemMessage();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(ItemMessage.class, DEFAULT_INSTANCE);
    }

    public ItemMessage() {
        super();
        // name starts as an empty string and payload on the shared empty list, so neither field is
        // null on a new instance or on the default.
        this.name = "";
        this.payload = MutableArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Only operation numbers 1, 3, 4, 5 and 6 return something. Method 2 and all others return
        // null.
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(ItemMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ItemMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
    }

    public static ItemMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
