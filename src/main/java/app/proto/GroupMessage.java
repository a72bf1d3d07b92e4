package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class GroupMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final GroupMessage DEFAULT_INSTANCE = new GroupMessage();

    public static GroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(GroupMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, GroupMessage::new);
    }
}
