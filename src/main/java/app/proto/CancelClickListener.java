package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class CancelClickListener extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CancelClickListener DEFAULT_INSTANCE = new CancelClickListener();

    public static CancelClickListener getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(CancelClickListener.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, CancelClickListener::new);
    }
}
