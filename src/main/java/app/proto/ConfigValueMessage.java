package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ConfigValueMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigValueMessage DEFAULT_INSTANCE = new ConfigValueMessage();

    public static ConfigValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ConfigValueMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ConfigValueMessage::new);
    }
}
