package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class HeaderMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final HeaderMessage DEFAULT_INSTANCE = new HeaderMessage();

    public static HeaderMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(HeaderMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, HeaderMessage::new);
    }
}
