/*
 * Message with a bit field, a long count, and a list starting as EMPTY. Its dynamicMethod returns
 * byte 1 for index 1, a RawMessageInfo for 3, a new instance for 4, a ProtoMessageBuilder on the
 * default instance for 5, the default instance for 6, and null for any other index.
 */
package app.proto;

public final class ProtoWithLong extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private long count;
    private ProtoList payload = MutableArrayList.EMPTY;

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
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithLong defaultInstance = new ProtoWithLong();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithLong.class, defaultInstance);
    }

    public static ProtoWithLong getDefaultInstance() {
        return defaultInstance;
    }
}
