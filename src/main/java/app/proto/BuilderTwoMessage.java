package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BuilderTwoMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BuilderTwoMessage DEFAULT_INSTANCE = new BuilderTwoMessage();

    public static BuilderTwoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BuilderTwoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BuilderTwoMessage::new);
    }
}
