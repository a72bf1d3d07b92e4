package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RenderMediaConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RenderMediaConfigMessage DEFAULT_INSTANCE = new RenderMediaConfigMessage();

    public static RenderMediaConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RenderMediaConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RenderMediaConfigMessage::new);
    }
}
