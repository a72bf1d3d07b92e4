package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class EntryMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final EntryMessage DEFAULT_INSTANCE = new EntryMessage();

    public static EntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(EntryMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, EntryMessage::new);
    }
}
