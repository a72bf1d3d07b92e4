package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class AlternateMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final AlternateMessage DEFAULT_INSTANCE = new AlternateMessage();

    public static AlternateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(AlternateMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, AlternateMessage::new);
    }
}
