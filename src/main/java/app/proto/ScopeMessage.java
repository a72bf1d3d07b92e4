package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ScopeMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScopeMessage DEFAULT_INSTANCE = new ScopeMessage();

    public static ScopeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScopeMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ScopeMessage::new);
    }
}
