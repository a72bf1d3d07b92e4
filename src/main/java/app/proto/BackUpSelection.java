package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class BackUpSelection extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BackUpSelection DEFAULT_INSTANCE = new BackUpSelection();

    public static BackUpSelection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BackUpSelection.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new BackUpSelection();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
