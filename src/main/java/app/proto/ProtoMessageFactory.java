package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageFactory extends ExtensibleMessage {
    private static final ProtoMessageFactory DEFAULT_INSTANCE = new ProtoMessageFactory();

    public static ProtoMessageFactory create() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageFactory.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageFactory::new);
    }
}
