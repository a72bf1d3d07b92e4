package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ScriptSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScriptSettings DEFAULT_INSTANCE = new ScriptSettings();

    public static ScriptSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScriptSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ScriptSettings::new);
    }
}
