package app.proto;

public final class ProtoWithLong extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private int bitField;
    private long count;
    private ByteString payload = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoWithLong();
            case 4:
                return new LongFactory((counter.LongTag) null, (android.support.v4.media.b_2) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithLong defaultInstance = new ProtoWithLong();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoWithLong.class, defaultInstance);
    }

    public static ProtoWithLong getDefaultInstance() {
        return defaultInstance;
    }
}
