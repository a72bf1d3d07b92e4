package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class LifecycleHandler extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LifecycleHandler DEFAULT_INSTANCE = new LifecycleHandler();

    public static LifecycleHandler getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(LifecycleHandler.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, LifecycleHandler::new);
    }
}
