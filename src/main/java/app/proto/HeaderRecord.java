package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class HeaderRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final HeaderRecord DEFAULT_INSTANCE = new HeaderRecord();

    public static HeaderRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(HeaderRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, HeaderRecord::new);
    }
}
