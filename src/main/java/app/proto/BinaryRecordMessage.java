package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BinaryRecordMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BinaryRecordMessage DEFAULT_INSTANCE = new BinaryRecordMessage();

    public static BinaryRecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BinaryRecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BinaryRecordMessage::new);
    }
}
