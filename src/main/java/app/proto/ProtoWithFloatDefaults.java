/*
 * Message with a bit field and six floats whose defaults are 10, 10, 5, 5, 10 and 10. Every new
 * instance, the default one included, starts with those values rather than zero. Its dynamicMethod
 * returns byte 1 for index 1, a RawMessageInfo for 3, a new instance for 4, a ProtoMessageBuilder
 * for 5, the default instance for 6, and null otherwise.
 */
package app.proto;

public final class ProtoWithFloatDefaults extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private float first = 10.0f;
    private float second = 10.0f;
    private float third = 5.0f;
    private float fourth = 5.0f;
    private float fifth = 10.0f;
    private float sixth = 10.0f;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProtoWithFloatDefaults();
            case 4:
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithFloatDefaults defaultInstance = new ProtoWithFloatDefaults();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithFloatDefaults.class, defaultInstance);
    }

    public static ProtoWithFloatDefaults getDefaultInstance() {
        return defaultInstance;
    }
}
