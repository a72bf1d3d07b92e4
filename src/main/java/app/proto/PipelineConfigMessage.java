package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class PipelineConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PipelineConfigMessage DEFAULT_INSTANCE = new PipelineConfigMessage();

    public static PipelineConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(PipelineConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, PipelineConfigMessage::new);
    }
}
