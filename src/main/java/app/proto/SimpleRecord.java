package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SimpleRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SimpleRecord DEFAULT_INSTANCE = new SimpleRecord();

    public static SimpleRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SimpleRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SimpleRecord::new);
    }
}
