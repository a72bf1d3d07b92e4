package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ScoreDetails extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScoreDetails DEFAULT_INSTANCE = new ScoreDetails();

    public static ScoreDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScoreDetails.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ScoreDetails::new);
    }
}
