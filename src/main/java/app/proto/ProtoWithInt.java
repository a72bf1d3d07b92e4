package app.proto;

public final class ProtoWithInt extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private int bitField;
    private int value;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", EnumVerifier.INSTANCE});
            case 3:
                return new ProtoWithInt();
            case 4:
                return new SpinnerSelectListener();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithInt defaultInstance = new ProtoWithInt();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoWithInt.class, defaultInstance);
    }

    public static ProtoWithInt getDefaultInstance() {
        return defaultInstance;
    }
}
