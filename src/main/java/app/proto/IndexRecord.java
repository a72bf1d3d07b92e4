package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class IndexRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IndexRecord DEFAULT_INSTANCE = new IndexRecord();

    public static IndexRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(IndexRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, IndexRecord::new);
    }
}
