/*
 * Defines a message with two list fields, an ItemList and a presence bit field, registering its
 * default instance when the class loads.
 */
package app.proto;

public final class PairMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PairMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList valueBytes;
    private ProtoList keyBytes;
    private ItemList pair;

    public PairMessage() {
        // Both lists start as the same shared MutableArrayList.EMPTY object, and each field keeps
        // that reference until it is reassigned.
        this.keyBytes = MutableArrayList.EMPTY;
        this.valueBytes = this.keyBytes;
    }

    public static PairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The schema info for request 3 carries NestedMessage.class twice alongside the
                // field entries; request 5 returns a ProtoMessageBuilder seeded with the default
                // instance.
                Object[] objects = {"", "", "", NestedMessage.class, "", NestedMessage.class};
                PairMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new PairMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        PairMessage instance = new PairMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(PairMessage.class, DEFAULT_INSTANCE);
    }
}
