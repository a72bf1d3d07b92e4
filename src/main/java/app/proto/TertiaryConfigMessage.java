package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class TertiaryConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TertiaryConfigMessage DEFAULT_INSTANCE = new TertiaryConfigMessage();

    public static TertiaryConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(TertiaryConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, TertiaryConfigMessage::new);
    }
}
