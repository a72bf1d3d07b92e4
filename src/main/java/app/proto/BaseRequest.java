package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BaseRequest extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BaseRequest DEFAULT_INSTANCE = new BaseRequest();

    public static BaseRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BaseRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BaseRequest::new);
    }
}
