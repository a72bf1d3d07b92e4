/*
 * Message with one NestedMessage, two lists and bitField0. Its schema names ProtoMessageG2 and
 * ReferenceMessage, the latter being this package's single-list message. dynamicMethod serves the
 * flag, the schema, fresh instances, a generic builder and the shared default.
 */
package app.proto;

public final class PayloadMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PayloadMessage2 DEFAULT_INSTANCE;
    private NestedMessage info;
    private ProtoList first;
    private int bitField0;
    private ProtoList second;

    static {
        PayloadMessage2 rawMessageInfo = new PayloadMessage2();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(PayloadMessage2.class, DEFAULT_INSTANCE);
    }

    public PayloadMessage2() {
        super();
        ProtoList byteString = MutableArrayList.EMPTY;
        // Both lists begin as the same shared empty list, while info stays null until it is set.
        this.first = byteString;
        this.second = byteString;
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoMessageG2.class, "", ReferenceMessage.class});
            case 3:
                return new PayloadMessage2();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
    }

    public static PayloadMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
