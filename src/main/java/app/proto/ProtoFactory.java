package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoFactory extends ExtensibleMessage {
    private static final ProtoFactory DEFAULT_INSTANCE = new ProtoFactory();

    public static ProtoFactory create() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoFactory.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoFactory::new);
    }
}
