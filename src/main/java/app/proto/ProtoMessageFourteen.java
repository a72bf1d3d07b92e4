/*
 * Message type holding one list, with the same cached initialized byte as ProtoMessageFour: it
 * starts at 2, code 1 returns it, and unlisted codes overwrite it with 1 when obj is non-null or 0
 * when null.
 */
package app.proto;

public final class ProtoMessageFourteen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageFourteen DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = 2;
    private ProtoList payload_ = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // The info array names LongByteMessage.class next to its string entry.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", LongByteMessage.class});
            case 3:
                return new ProtoMessageFourteen();
            case 4:
                return new ProtoBuilderA((common.BuildVariant) null, (android.support.v4.media.FirstVariant) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Codes above 6 land here as well, so such a call also changes the cached flag.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ProtoMessageFourteen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageFourteen protoMessageFourteen = new ProtoMessageFourteen();
        DEFAULT_INSTANCE = protoMessageFourteen;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageFourteen.class, protoMessageFourteen);
    }
}
