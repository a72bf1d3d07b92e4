package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentyOne extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwentyOne DEFAULT_INSTANCE = new ProtoMessageTwentyOne();

    public static ProtoMessageTwentyOne getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentyOne.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentyOne::new);
    }
}
