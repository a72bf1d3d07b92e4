package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ImageRequest extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ImageRequest DEFAULT_INSTANCE = new ImageRequest();

    public static ImageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ImageRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ImageRequest::new);
    }
}
