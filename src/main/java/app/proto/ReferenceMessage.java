/*
 * Message with a single list field, kind, whose schema names TimeoutSettings; PayloadMessage2's
 * schema in turn names this class. dynamicMethod supplies the flag, the schema, new instances, a
 * generic builder and the default registered at class load.
 */
package app.proto;

public final class ReferenceMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ReferenceMessage DEFAULT_INSTANCE;
    private ProtoList kind;

    static {
        ReferenceMessage rawMessageInfo = new ReferenceMessage();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(ReferenceMessage.class, DEFAULT_INSTANCE);
    }

    public ReferenceMessage() {
        // The constructor relies on the implicit super() call and starts kind on the shared empty
        // list, so the default instance never holds null there.
        ProtoList byteString = MutableArrayList.EMPTY;
        this.kind = byteString;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(ReferenceMessage.DEFAULT_INSTANCE, "", new Object[]{"", TimeoutSettings.class});
            case 3:
                return new ReferenceMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
    }

    public static ReferenceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
