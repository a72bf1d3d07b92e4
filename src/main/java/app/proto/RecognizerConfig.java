package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RecognizerConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RecognizerConfig DEFAULT_INSTANCE = new RecognizerConfig();

    public static RecognizerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RecognizerConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RecognizerConfig::new);
    }
}
