package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BackUpSelection extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BackUpSelection DEFAULT_INSTANCE = new BackUpSelection();

    public static BackUpSelection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BackUpSelection.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BackUpSelection::new);
    }
}
