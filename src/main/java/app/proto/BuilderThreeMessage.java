package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BuilderThreeMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BuilderThreeMessage DEFAULT_INSTANCE = new BuilderThreeMessage();

    public static BuilderThreeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BuilderThreeMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BuilderThreeMessage::new);
    }
}
