package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentyTwo extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwentyTwo DEFAULT_INSTANCE = new ProtoMessageTwentyTwo();

    public static ProtoMessageTwentyTwo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentyTwo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentyTwo::new);
    }
}
