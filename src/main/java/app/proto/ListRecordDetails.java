package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ListRecordDetails extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ListRecordDetails DEFAULT_INSTANCE = new ListRecordDetails();

    public static ListRecordDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ListRecordDetails.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ListRecordDetails::new);
    }
}
