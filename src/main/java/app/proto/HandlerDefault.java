package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class HandlerDefault extends GeneratedMessageBase implements RecordOrBuilder {
    private static final HandlerDefault DEFAULT_INSTANCE = new HandlerDefault();

    public static HandlerDefault getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(HandlerDefault.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, HandlerDefault::new);
    }
}
