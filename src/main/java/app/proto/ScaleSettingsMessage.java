package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ScaleSettingsMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScaleSettingsMessage DEFAULT_INSTANCE = new ScaleSettingsMessage();

    public static ScaleSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScaleSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ScaleSettingsMessage::new);
    }
}
