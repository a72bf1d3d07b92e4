/*
 * Message with a bit field and four ints: the first two start at 0 and the last two at 1, so fresh
 * instances differ from all-zero. Its dynamicMethod returns byte 1 for index 1, a RawMessageInfo
 * for 3, a new instance for 4, a ProviderFactory for 5, the default instance for 6, and null
 * otherwise.
 */
package app.proto;

public final class ProtoWithIntDefaults extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private int first;
    private int second;
    private int third = 1;
    private int fourth = 1;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoWithIntDefaults();
            case 4:
                return new ProviderFactory();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithIntDefaults defaultInstance = new ProtoWithIntDefaults();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithIntDefaults.class, defaultInstance);
    }

    public static ProtoWithIntDefaults getDefaultInstance() {
        return defaultInstance;
    }
}
