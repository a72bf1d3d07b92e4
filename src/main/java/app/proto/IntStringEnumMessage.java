/*
 * Holds an int and a string and answers numbered dispatch calls. Here the builder code returns a
 * new DetectorOptions given a null Group, and one default instance is registered when the class
 * loads.
 */
package app.proto;

public final class IntStringEnumMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IntStringEnumMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    /**
     * Initialized to "" so a new instance never carries a null string.
     */
    private String text_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // With the shift by one, methodToInvoke 5 reaches case 4 and yields the DetectorOptions; 2
        // and any unlisted code yield null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", DescriptorConstants.STRING_DEFAULT, ""});
            case 3:
                return new IntStringEnumMessage();
            case 4:
                return new DetectorOptions((groups.Group) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        IntStringEnumMessage defaultInstance = new IntStringEnumMessage();
        // The static field is assigned first, so registration and getDefaultInstance() refer to
        // the same object.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(IntStringEnumMessage.class, defaultInstance);
    }

    public static IntStringEnumMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
