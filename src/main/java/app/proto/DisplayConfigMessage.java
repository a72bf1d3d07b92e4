package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class DisplayConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DisplayConfigMessage DEFAULT_INSTANCE = new DisplayConfigMessage();

    public static DisplayConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DisplayConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, DisplayConfigMessage::new);
    }
}
