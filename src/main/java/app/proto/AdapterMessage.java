package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class AdapterMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final AdapterMessage DEFAULT_INSTANCE = new AdapterMessage();

    public static AdapterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(AdapterMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, AdapterMessage::new);
    }
}
