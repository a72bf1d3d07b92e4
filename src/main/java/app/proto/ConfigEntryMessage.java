package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ConfigEntryMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigEntryMessage DEFAULT_INSTANCE = new ConfigEntryMessage();

    public static ConfigEntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ConfigEntryMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ConfigEntryMessage::new);
    }
}
