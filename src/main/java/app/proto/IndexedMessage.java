package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class IndexedMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IndexedMessage DEFAULT_INSTANCE = new IndexedMessage();

    public static IndexedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(IndexedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, IndexedMessage::new);
    }
}
