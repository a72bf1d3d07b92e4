/*
 * Carries float, int and boolean settings whose field initializers give non-zero starting values.
 * It answers numbered dispatch calls and builds and registers one default instance when the class
 * loads.
 */
package app.proto;

public final class FloatConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FloatConfigMessage DEFAULT_INSTANCE;
    /**
     * Every new instance, DEFAULT_INSTANCE included, starts from these initializers: both booleans
     * true, counts 5 and 1, mode -1, and floats 0.3, 0.5 and 0.85. Only baseFloat_ and bitField0_
     * start at zero.
     */
    private boolean active_ = true;
    private float baseFloat_;
    private int bitField0_;
    private int maxCount_ = 5;
    private int minCount_ = 1;
    private int mode_ = -1;
    private boolean enabled_ = true;
    private float threshold_ = 0.3f;
    private float ratio_ = 0.5f;
    private float decay_ = 0.85f;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // methodToInvoke 5 maps to case 4 and returns a builder seeded with the default instance;
        // codes 2, 7 and beyond return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", DescriptorConstants.STRING_DEFAULT, "", "", "", ""});
            case 3:
                return new FloatConfigMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Because the default instance is built with new, it carries the non-zero initializer
        // values above rather than all zeros.
        FloatConfigMessage defaultInstance = new FloatConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(FloatConfigMessage.class, defaultInstance);
    }

    public static FloatConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
