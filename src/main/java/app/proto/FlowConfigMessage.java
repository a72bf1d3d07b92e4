package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class FlowConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FlowConfigMessage DEFAULT_INSTANCE = new FlowConfigMessage();

    public static FlowConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(FlowConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, FlowConfigMessage::new);
    }
}
