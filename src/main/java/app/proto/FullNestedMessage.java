package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class FullNestedMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FullNestedMessage DEFAULT_INSTANCE = new FullNestedMessage();

    public static FullNestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(FullNestedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, FullNestedMessage::new);
    }
}
