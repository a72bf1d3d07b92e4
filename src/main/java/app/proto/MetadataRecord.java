package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class MetadataRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final MetadataRecord DEFAULT_INSTANCE = new MetadataRecord();

    public static MetadataRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(MetadataRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, MetadataRecord::new);
    }
}
