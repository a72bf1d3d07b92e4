package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoAltMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoAltMessage DEFAULT_INSTANCE = new ProtoAltMessage();

    public static ProtoAltMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoAltMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ProtoAltMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
