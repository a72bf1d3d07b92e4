package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class TextOptions extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TextOptions DEFAULT_INSTANCE = new TextOptions();

    public static TextOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(TextOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, TextOptions::new);
    }
}
