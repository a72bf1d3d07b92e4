package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RegistrationMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RegistrationMessage DEFAULT_INSTANCE = new RegistrationMessage();

    public static RegistrationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RegistrationMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RegistrationMessage::new);
    }
}
