package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RecordMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RecordMessage2 DEFAULT_INSTANCE = new RecordMessage2();

    public static RecordMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RecordMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, RecordMessage2::new);
    }
}
