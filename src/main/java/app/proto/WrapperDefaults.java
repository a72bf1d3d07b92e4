package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class WrapperDefaults extends GeneratedMessageBase implements RecordOrBuilder {
    private static final WrapperDefaults DEFAULT_INSTANCE = new WrapperDefaults();

    public static WrapperDefaults getDefault() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(WrapperDefaults.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, WrapperDefaults::new);
    }
}
