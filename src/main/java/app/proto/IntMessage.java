package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class IntMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IntMessage DEFAULT_INSTANCE = new IntMessage();

    public static IntMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(IntMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, IntMessage::new);
    }
}
