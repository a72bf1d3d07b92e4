package app.proto;

public final class ProtoWithBytes extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private int bitField;
    private int count;
    private ByteString data = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", NestedMessage.class, ""});
            case 3:
                return new ProtoWithBytes();
            case 4:
                return new ResponseBuilder((response.ResponseTag) null, (android.support.v4.media.c_2) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithBytes defaultInstance = new ProtoWithBytes();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoWithBytes.class, defaultInstance);
    }

    public static ProtoWithBytes getDefaultInstance() {
        return defaultInstance;
    }
}
