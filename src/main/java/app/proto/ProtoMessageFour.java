/*
 * Message type whose initialized state is cached: memoizedIsInitialized starts at 2, code 1
 * reports it, and any unlisted code stores 1 or 0 depending on whether obj is null. Codes 3 to 6
 * give a RawMessageInfo, a new instance, a MessageBuilder and the default instance.
 */
package app.proto;

public final class ProtoMessageFour extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageFour DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = 2;
    private int bitField0_;
    private int sizeValue_ = 2;
    private NestedMessage timestamp_;
    private float ratio_;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objArr = {"", "", ModeVerifier.INSTANCE, "", ""};
                ProtoMessageFour protoMessageFour = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessageFour, "", objArr);
            case 3:
                return new ProtoMessageFour();
            case 4:
                return new MessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Example: dynamicMethod(2, x) gives i - 1 == 1, lands here and records 1 for a
                // non-null x or 0 for null; the call itself returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ProtoMessageFour getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageFour protoMessageFour = new ProtoMessageFour();
        DEFAULT_INSTANCE = protoMessageFour;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageFour.class, protoMessageFour);
    }
}
