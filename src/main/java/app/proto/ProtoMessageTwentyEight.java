package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentyEight extends ExtensibleMessage {
    private static final ProtoMessageTwentyEight DEFAULT_INSTANCE = new ProtoMessageTwentyEight();

    public static ProtoMessageTwentyEight defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentyEight.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentyEight::new);
    }
}
