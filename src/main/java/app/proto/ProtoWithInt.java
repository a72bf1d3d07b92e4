/*
 * Message with a bit field and one int. Its dynamicMethod returns byte 1 for index 1, a
 * RawMessageInfo whose objects include OpenEnumVerifier.INSTANCE for 3, a new instance for 4, a
 * ProtoMessageBuilder on the default instance for 5, the default instance for 6, and null
 * otherwise.
 */
package app.proto;

public final class ProtoWithInt extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private int value;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", OpenEnumVerifier.INSTANCE});
            case 3:
                return new ProtoWithInt();
            case 4:
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithInt defaultInstance = new ProtoWithInt();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithInt.class, defaultInstance);
    }

    public static ProtoWithInt getDefaultInstance() {
        return defaultInstance;
    }
}
