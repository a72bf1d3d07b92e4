package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BuilderHolder extends ExtensibleMessage {
    private static final BuilderHolder DEFAULT_INSTANCE = new BuilderHolder();

    public static BuilderHolder newBuilder() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BuilderHolder.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BuilderHolder::new);
    }
}
