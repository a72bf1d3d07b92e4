/*
 * Holds two nested message parts, a double and a boolean, and memoizes an initialization byte that
 * the dispatch switch both reports and overwrites. getSubMessageOrDefault hides an unset
 * sub-message behind NestedMessage's default, and two static accessors return the same default
 * instance.
 */
package app.proto;

public final class DoubleBooleanMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DoubleBooleanMessage DEFAULT_INSTANCE;
    /**
     * Starts at 2, distinct from the 0 and 1 the default branch writes, so case 0 reports 2 until
     * some unmatched dispatch code has run.
     */
    private byte memoizedIsInitialized = 2;
    private NestedMessage firstPart_;
    private double doubleValue_;
    private NestedMessage subMessage_;
    private int bitField0_;
    private boolean flag_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                // Reports the memoized byte as stored, rather than a constant.
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new DoubleBooleanMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every code without its own case lands here, including 2 and out-of-range values;
                // a null arg0 stores 0 and any other stores 1. For example, dynamicMethod(2, null)
                // makes a later dynamicMethod(1, x) return 0.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        DoubleBooleanMessage defaultInstance = new DoubleBooleanMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(DoubleBooleanMessage.class, defaultInstance);
    }

    public static DoubleBooleanMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance().
     */
    public static DoubleBooleanMessage getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null: an unset subMessage_ is replaced by NestedMessage.getDefaultInstance(),
     * so callers get that one default object rather than a fresh one.
     */
    public final NestedMessage getSubMessageOrDefault() {
        NestedMessage subMessage = this.subMessage_;
        return subMessage == null ? NestedMessage.getDefaultInstance() : subMessage;
    }

}
