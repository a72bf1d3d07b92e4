package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class CompositeRecordMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CompositeRecordMessage DEFAULT_INSTANCE = new CompositeRecordMessage();

    public static CompositeRecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(CompositeRecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, CompositeRecordMessage::new);
    }
}
