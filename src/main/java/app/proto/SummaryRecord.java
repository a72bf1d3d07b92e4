package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SummaryRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SummaryRecord DEFAULT_INSTANCE = new SummaryRecord();

    public static SummaryRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SummaryRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SummaryRecord::new);
    }
}
