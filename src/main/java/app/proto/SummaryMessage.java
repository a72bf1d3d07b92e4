package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class SummaryMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SummaryMessage DEFAULT_INSTANCE = new SummaryMessage();

    public static SummaryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(SummaryMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, SummaryMessage::new);
    }
}
