package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RootRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RootRecord DEFAULT_INSTANCE = new RootRecord();

    public static RootRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RootRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RootRecord::new);
    }
}
