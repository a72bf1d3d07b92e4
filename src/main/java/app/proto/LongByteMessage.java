/*
 * Extends ExtensibleMessage and holds a long, a list and two nested parts. Like
 * DoubleBooleanMessage, it memoizes an initialization byte that case 0 reports and the default
 * branch rewrites from arg0. The builder code gives a ProtoMessageBuilderFive seeded with the
 * default instance.
 */
package app.proto;

public final class LongByteMessage extends ExtensibleMessage {
    private static final LongByteMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Starts at 2, so case 0 returns 2 until an unmatched dispatch code stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private long timestamp_;
    /**
     * Starts as MutableArrayList.EMPTY, so a fresh instance has an empty list instead of null.
     */
    private ProtoList entries_ = MutableArrayList.EMPTY;
    private NestedMessage firstPart_;
    private NestedMessage secondPart_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // Unlike the other shown messages, this array carries a class object,
                // NestedMessage.class, among its entries.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", NestedMessage.class, ""});
            case 3:
                return new LongByteMessage();
            case 4:
                return new ProtoMessageBuilderFive(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached by code 2 and any other unlisted code: a null arg0 stores 0 and any
                // non-null one stores 1, which case 0 then reports.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        LongByteMessage defaultInstance = new LongByteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(LongByteMessage.class, defaultInstance);
    }

    public static LongByteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
