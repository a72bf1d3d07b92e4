package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class GrpcSessionMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final GrpcSessionMessage DEFAULT_INSTANCE = new GrpcSessionMessage();

    public static GrpcSessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(GrpcSessionMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, GrpcSessionMessage::new);
    }
}
