package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SourceMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SourceMessage DEFAULT_INSTANCE = new SourceMessage();

    public static SourceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SourceMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SourceMessage::new);
    }
}
