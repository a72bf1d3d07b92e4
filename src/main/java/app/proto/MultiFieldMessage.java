/*
 * Holds four TimingRecord parts, five strings and three LiteralByteString values with a shared int
 * bit field. It answers numbered dispatch calls, and one default instance is registered when the
 * class loads.
 */
package app.proto;

public final class MultiFieldMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final MultiFieldMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * The four TimingRecord parts start null on every new instance, the default included.
     */
    private TimingRecord firstNested_;
    private TimingRecord fourthNested_;
    private TimingRecord secondNested_;
    private TimingRecord thirdNested_;
    /**
     * The string fields start as "" and the LiteralByteString fields as LiteralByteString.EMPTY,
     * so none of the eight text or byte fields is null on a new instance.
     */
    private String firstText_ = "";
    private LiteralByteString firstEnum_ = LiteralByteString.EMPTY;
    private String secondText_ = "";
    private LiteralByteString secondEnum_ = LiteralByteString.EMPTY;
    private String thirdText_ = "";
    private LiteralByteString thirdEnum_ = LiteralByteString.EMPTY;
    private String fourthText_ = "";
    private String fifthText_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // methodToInvoke 3 reaches case 2 and returns info built from the default instance and a
        // thirteen-entry array; 2 and codes past 6 give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new MultiFieldMessage();
            case 4:
                // The builder is seeded with the default instance, not with this object's values.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MultiFieldMessage defaultInstance = new MultiFieldMessage();
        // Assigned before registration, so the registered object is the one getDefaultInstance()
        // returns.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(MultiFieldMessage.class, defaultInstance);
    }

    public static MultiFieldMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
