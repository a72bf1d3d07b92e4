package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RangeConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RangeConfig DEFAULT_INSTANCE = new RangeConfig();

    public static RangeConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RangeConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RangeConfig::new);
    }
}
