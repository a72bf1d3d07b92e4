package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ListRecordSummary extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ListRecordSummary DEFAULT_INSTANCE = new ListRecordSummary();

    public static ListRecordSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ListRecordSummary.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ListRecordSummary::new);
    }
}
