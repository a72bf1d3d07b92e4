package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class FeatureSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FeatureSettings DEFAULT_INSTANCE = new FeatureSettings();

    public static FeatureSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(FeatureSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, FeatureSettings::new);
    }
}
