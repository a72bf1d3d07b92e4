package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentySeven extends ExtensibleMessage {
    private static final ProtoMessageTwentySeven DEFAULT_INSTANCE = new ProtoMessageTwentySeven();

    public static ProtoMessageTwentySeven defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentySeven.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentySeven::new);
    }
}
