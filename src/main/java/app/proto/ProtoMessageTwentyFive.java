package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentyFive extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwentyFive DEFAULT_INSTANCE = new ProtoMessageTwentyFive();

    public static ProtoMessageTwentyFive getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentyFive.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentyFive::new);
    }
}
