package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProfileMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProfileMessage DEFAULT_INSTANCE = new ProfileMessage();

    public static ProfileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProfileMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProfileMessage::new);
    }
}
