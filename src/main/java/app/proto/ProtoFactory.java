package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoFactory extends ExtensibleMessage {
    private static final ProtoFactory DEFAULT_INSTANCE = new ProtoFactory();

    public static ProtoFactory create() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoFactory.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ProtoFactory();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
