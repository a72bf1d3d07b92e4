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
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new TertiaryConfigMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
