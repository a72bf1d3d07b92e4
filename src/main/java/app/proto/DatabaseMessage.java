package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class DatabaseMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DatabaseMessage DEFAULT_INSTANCE = new DatabaseMessage();

    public static DatabaseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DatabaseMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, DatabaseMessage::new);
    }
}
