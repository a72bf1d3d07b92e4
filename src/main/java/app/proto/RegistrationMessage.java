package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class RegistrationMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RegistrationMessage DEFAULT_INSTANCE = new RegistrationMessage();

    public static RegistrationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RegistrationMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new RegistrationMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
