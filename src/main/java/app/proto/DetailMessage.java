package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class DetailMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DetailMessage DEFAULT_INSTANCE = new DetailMessage();

    public static DetailMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DetailMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, DetailMessage::new);
    }
}
