/*
 * Message with a bit field, an int, a float, and a byte string starting as EMPTY. Its
 * dynamicMethod returns byte 1 for index 1, a RawMessageInfo for 3, a new instance for 4, a
 * ClientFactory built with a null TextSanitizer for 5, the default instance for 6, and null
 * otherwise.
 */
package app.proto;

public final class ProtoWithFloat extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private int count;
    private float ratio;
    private LiteralByteString bytes = LiteralByteString.EMPTY;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoWithFloat();
            case 4:
                return new ClientFactory((sanitize.TextSanitizer) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithFloat defaultInstance = new ProtoWithFloat();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithFloat.class, defaultInstance);
    }

    public static ProtoWithFloat getDefaultInstance() {
        return defaultInstance;
    }
}
