package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProviderRegistry extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProviderRegistry DEFAULT_INSTANCE = new ProviderRegistry();

    public static ProviderRegistry create() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProviderRegistry.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProviderRegistry::new);
    }
}
