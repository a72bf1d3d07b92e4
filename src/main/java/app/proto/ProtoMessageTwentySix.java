package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentySix extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwentySix DEFAULT_INSTANCE = new ProtoMessageTwentySix();

    public static ProtoMessageTwentySix defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentySix.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentySix::new);
    }
}
