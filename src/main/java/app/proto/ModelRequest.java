package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ModelRequest extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ModelRequest DEFAULT_INSTANCE = new ModelRequest();

    public static ModelRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ModelRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ModelRequest::new);
    }
}
