package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class DetailRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DetailRecord DEFAULT_INSTANCE = new DetailRecord();

    public static DetailRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DetailRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, DetailRecord::new);
    }
}
