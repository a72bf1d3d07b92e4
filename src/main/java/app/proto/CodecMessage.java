package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class CodecMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CodecMessage DEFAULT_INSTANCE = new CodecMessage();

    public static CodecMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(CodecMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, CodecMessage::new);
    }
}
