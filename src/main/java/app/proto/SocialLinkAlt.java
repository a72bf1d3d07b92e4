package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SocialLinkAlt extends ExtensibleMessage {
    private static final SocialLinkAlt DEFAULT_INSTANCE = new SocialLinkAlt();

    public static SocialLinkAlt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SocialLinkAlt.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SocialLinkAlt::new);
    }
}
