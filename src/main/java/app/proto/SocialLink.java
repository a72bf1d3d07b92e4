package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SocialLink extends ExtensibleMessage {
    private static final SocialLink DEFAULT_INSTANCE = new SocialLink();

    public static SocialLink getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SocialLink.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SocialLink::new);
    }
}
