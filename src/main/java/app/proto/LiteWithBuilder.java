package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class LiteWithBuilder extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LiteWithBuilder DEFAULT_INSTANCE = new LiteWithBuilder();

    public static LiteWithBuilder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(LiteWithBuilder.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, LiteWithBuilder::new);
    }
}
