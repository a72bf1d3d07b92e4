package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ListRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ListRecord DEFAULT_INSTANCE = new ListRecord();

    public static ListRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ListRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ListRecord::new);
    }
}
