package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class FlagMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FlagMessage2 DEFAULT_INSTANCE = new FlagMessage2();

    public static FlagMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(FlagMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, FlagMessage2::new);
    }
}
