/*
 * Message with a bit field, a boolean, a float and a byte string starting as EMPTY. Its
 * dynamicMethod returns byte 1 for index 1, a RawMessageInfo for 3, a new instance for 4, a
 * ConfigMessageBuilderB built with a null RenderState for 5, the default instance for 6, and null
 * for any other index.
 */
package app.proto;

public final class ProtoWithBool extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private boolean enabled;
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
                return new ProtoWithBool();
            case 4:
                return new ConfigMessageBuilderB((render.RenderState) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithBool defaultInstance = new ProtoWithBool();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithBool.class, defaultInstance);
    }

    public static ProtoWithBool getDefaultInstance() {
        return defaultInstance;
    }
}
