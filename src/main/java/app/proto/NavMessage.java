package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class NavMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final NavMessage DEFAULT_INSTANCE = new NavMessage();

    public static NavMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(NavMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, NavMessage::new);
    }
}
