package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ExtraRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ExtraRecord DEFAULT_INSTANCE = new ExtraRecord();

    public static ExtraRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ExtraRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ExtraRecord::new);
    }
}
