package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageThree extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageThree DEFAULT_INSTANCE = new ProtoMessageThree();

    public static ProtoMessageThree getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageThree.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageThree::new);
    }
}
