package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentyThree extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwentyThree DEFAULT_INSTANCE = new ProtoMessageTwentyThree();

    public static ProtoMessageTwentyThree getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentyThree.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentyThree::new);
    }
}
