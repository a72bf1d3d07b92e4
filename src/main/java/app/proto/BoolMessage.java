package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BoolMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BoolMessage DEFAULT_INSTANCE = new BoolMessage();

    public static BoolMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BoolMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BoolMessage::new);
    }
}
