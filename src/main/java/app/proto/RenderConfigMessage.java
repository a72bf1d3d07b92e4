package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RenderConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RenderConfigMessage DEFAULT_INSTANCE = new RenderConfigMessage();

    public static RenderConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RenderConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RenderConfigMessage::new);
    }
}
