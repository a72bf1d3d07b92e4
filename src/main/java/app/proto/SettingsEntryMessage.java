package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SettingsEntryMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SettingsEntryMessage DEFAULT_INSTANCE = new SettingsEntryMessage();

    public static SettingsEntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SettingsEntryMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SettingsEntryMessage::new);
    }
}
