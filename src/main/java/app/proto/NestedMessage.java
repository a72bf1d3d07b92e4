package app.proto;

// Stands for nested message types whose classes are not in the tree: a message with no known fields, so parsing
// keeps all of its contents as unknown fields and writes them back unchanged.
public final class NestedMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(NestedMessage.class, DEFAULT_INSTANCE);
    }

    public static NestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new NestedMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
