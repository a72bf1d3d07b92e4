package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SecondMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SecondMessage DEFAULT_INSTANCE = new SecondMessage();

    public static SecondMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SecondMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SecondMessage::new);
    }
}
