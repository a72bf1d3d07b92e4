package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ModelSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ModelSettings DEFAULT_INSTANCE = new ModelSettings();

    public static ModelSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ModelSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ModelSettings::new);
    }
}
