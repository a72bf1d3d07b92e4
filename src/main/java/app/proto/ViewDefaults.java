package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ViewDefaults extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ViewDefaults DEFAULT_INSTANCE = new ViewDefaults();

    public static ViewDefaults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ViewDefaults.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ViewDefaults::new);
    }
}
