package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class PolicyConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PolicyConfig DEFAULT_INSTANCE = new PolicyConfig();

    public static PolicyConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(PolicyConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, PolicyConfig::new);
    }
}
