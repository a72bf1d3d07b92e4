/*
 * Message with a bit field and two message references that stay null until set. Its dynamicMethod
 * returns byte 1 for index 1, a RawMessageInfo for 3, a new instance for 4, a ProtoMessageBuilder
 * on the default instance for 5, the default instance for 6, and null otherwise.
 */
package app.proto;

public final class ProtoWithMessages extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private TokenMessage token;
    private ProtoMessageOne message;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoWithMessages();
            case 4:
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithMessages defaultInstance = new ProtoWithMessages();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithMessages.class, defaultInstance);
    }

    public static ProtoWithMessages getDefaultInstance() {
        return defaultInstance;
    }
}
