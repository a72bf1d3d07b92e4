package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoBaseMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoBaseMessage DEFAULT_INSTANCE = new ProtoBaseMessage();

    public static ProtoBaseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoBaseMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoBaseMessage::new);
    }
}
