package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class PrimaryConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PrimaryConfigMessage DEFAULT_INSTANCE = new PrimaryConfigMessage();

    public static PrimaryConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(PrimaryConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, PrimaryConfigMessage::new);
    }
}
