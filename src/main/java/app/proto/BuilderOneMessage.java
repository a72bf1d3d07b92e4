package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BuilderOneMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BuilderOneMessage DEFAULT_INSTANCE = new BuilderOneMessage();

    public static BuilderOneMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BuilderOneMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BuilderOneMessage::new);
    }
}
