package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoAltMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoAltMessage DEFAULT_INSTANCE = new ProtoAltMessage();

    public static ProtoAltMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoAltMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoAltMessage::new);
    }
}
