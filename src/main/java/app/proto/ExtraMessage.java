package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ExtraMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ExtraMessage DEFAULT_INSTANCE = new ExtraMessage();

    public static ExtraMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ExtraMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ExtraMessage::new);
    }
}
