package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class NestedRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final NestedRecord DEFAULT_INSTANCE = new NestedRecord();

    public static NestedRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(NestedRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, NestedRecord::new);
    }
}
