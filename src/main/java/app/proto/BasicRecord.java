package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BasicRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BasicRecord DEFAULT_INSTANCE = new BasicRecord();

    public static BasicRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BasicRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BasicRecord::new);
    }
}
