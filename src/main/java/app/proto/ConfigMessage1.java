package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ConfigMessage1 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigMessage1 DEFAULT_INSTANCE = new ConfigMessage1();

    public static ConfigMessage1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ConfigMessage1.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ConfigMessage1::new);
    }
}
