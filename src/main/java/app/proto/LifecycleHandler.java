package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class LifecycleHandler extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LifecycleHandler DEFAULT_INSTANCE = new LifecycleHandler();

    public static LifecycleHandler getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(LifecycleHandler.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new LifecycleHandler();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
