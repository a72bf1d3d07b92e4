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
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new PipelineConfigMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
