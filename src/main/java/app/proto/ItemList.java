/*
 * Message type with a bit field, a NestedMessage details field and a name string, registered
 * through its shared default instance. dynamicMethod returns the per-code info, instances, builder
 * or default.
 */
package app.proto;

public final class ItemList extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ItemList DEFAULT_INSTANCE = new ItemList();
    private int bitField0;
    /**
     * Has no initialiser, so it is null on the default instance and on every new instance.
     */
    private NestedMessage details;
    private String name = "";

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ItemList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ItemList();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
