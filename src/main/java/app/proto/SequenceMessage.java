package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SequenceMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SequenceMessage DEFAULT_INSTANCE = new SequenceMessage();

    public static SequenceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SequenceMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SequenceMessage::new);
    }
}
