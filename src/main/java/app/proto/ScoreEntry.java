package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ScoreEntry extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScoreEntry DEFAULT_INSTANCE = new ScoreEntry();

    public static ScoreEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScoreEntry.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ScoreEntry::new);
    }
}
