package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoExtraMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoExtraMessage DEFAULT_INSTANCE = new ProtoExtraMessage();

    public static ProtoExtraMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoExtraMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoExtraMessage::new);
    }
}
