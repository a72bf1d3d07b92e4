package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class EntryRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final EntryRecord DEFAULT_INSTANCE = new EntryRecord();

    public static EntryRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(EntryRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, EntryRecord::new);
    }
}
