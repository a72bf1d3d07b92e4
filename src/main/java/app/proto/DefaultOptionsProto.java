package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class DefaultOptionsProto extends ExtensibleMessage {
    private static final DefaultOptionsProto DEFAULT_INSTANCE = new DefaultOptionsProto();

    public static DefaultOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DefaultOptionsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, DefaultOptionsProto::new);
    }
}
