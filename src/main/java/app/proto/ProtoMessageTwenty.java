package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwenty extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwenty DEFAULT_INSTANCE = new ProtoMessageTwenty();

    public static ProtoMessageTwenty getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwenty.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwenty::new);
    }
}
