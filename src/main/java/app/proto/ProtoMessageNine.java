/*
 * Message type with one payload object and a bit field, served through dynamicMethod: 1 gives byte
 * 1, 3 a RawMessageInfo, 4 a new instance, 5 a ProtoBuilderE, 6 the default instance.
 */
package app.proto;

public final class ProtoMessageNine extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageNine DEFAULT_INSTANCE;
    private Object payload_;
    private int bitField0_ = 0;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The info array refers to the BytesPayload and NestedMessage classes after its
                // two string entries.
                Object[] objArr = {"", "", BytesPayload.class, NestedMessage.class};
                ProtoMessageNine protoMessageNine = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessageNine, "", objArr);
            case 3:
                return new ProtoMessageNine();
            case 4:
                // The QrCodeWriter cast on null selects the ProtoBuilderE constructor;
                // ProtoMessageSixteen casts to BiometricVariant instead.
                return new ProtoBuilderE((qr.QrCodeWriter) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageNine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageNine protoMessageNine = new ProtoMessageNine();
        DEFAULT_INSTANCE = protoMessageNine;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageNine.class, protoMessageNine);
    }
}
