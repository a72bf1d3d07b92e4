package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SecondaryConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SecondaryConfigMessage DEFAULT_INSTANCE = new SecondaryConfigMessage();

    public static SecondaryConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SecondaryConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SecondaryConfigMessage::new);
    }
}
