package app.proto;

public final class ProtoWithMap extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private int bitField;
    private int count;
    private ByteString keys = MutableArrayList.EMPTY;
    private ByteString values = keys;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", KeyMessage.class, "", LabelSettings.class, ""});
            case 3:
                return new ProtoWithMap();
            case 4:
                return new HandlerFactory((com.google.gson.internal.j) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithMap defaultInstance = new ProtoWithMap();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoWithMap.class, defaultInstance);
    }

    public static ProtoWithMap getDefaultInstance() {
        return defaultInstance;
    }
}
