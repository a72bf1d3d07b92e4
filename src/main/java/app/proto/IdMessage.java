package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class IdMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IdMessage DEFAULT_INSTANCE = new IdMessage();

    public static IdMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(IdMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, IdMessage::new);
    }
}
