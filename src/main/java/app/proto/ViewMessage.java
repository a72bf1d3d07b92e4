package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ViewMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ViewMessage DEFAULT_INSTANCE = new ViewMessage();

    public static ViewMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ViewMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ViewMessage::new);
    }
}
