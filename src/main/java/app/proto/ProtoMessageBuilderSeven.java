package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageBuilderSeven extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageBuilderSeven DEFAULT_INSTANCE = new ProtoMessageBuilderSeven();

    public static ProtoMessageBuilderSeven getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageBuilderSeven.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageBuilderSeven::new);
    }
}
