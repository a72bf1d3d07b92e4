package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class Holder extends ExtensibleMessage {
    private static final Holder DEFAULT_INSTANCE = new Holder();

    public static Holder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(Holder.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, Holder::new);
    }
}
