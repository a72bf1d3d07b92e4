package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ConfigRequest extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigRequest DEFAULT_INSTANCE = new ConfigRequest();

    public static ConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ConfigRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ConfigRequest::new);
    }
}
