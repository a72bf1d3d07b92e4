package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class GrpcPayloadBuilder extends GeneratedMessageBase implements RecordOrBuilder {
    private static final GrpcPayloadBuilder DEFAULT_INSTANCE = new GrpcPayloadBuilder();

    public static GrpcPayloadBuilder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(GrpcPayloadBuilder.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, GrpcPayloadBuilder::new);
    }
}
