package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class MessageEntry extends GeneratedMessageBase implements RecordOrBuilder {
    private static final MessageEntry DEFAULT_INSTANCE = new MessageEntry();

    public static MessageEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(MessageEntry.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, MessageEntry::new);
    }
}
