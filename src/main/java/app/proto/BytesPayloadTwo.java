package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BytesPayloadTwo extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BytesPayloadTwo DEFAULT_INSTANCE = new BytesPayloadTwo();

    public static BytesPayloadTwo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BytesPayloadTwo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, BytesPayloadTwo::new);
    }
}
