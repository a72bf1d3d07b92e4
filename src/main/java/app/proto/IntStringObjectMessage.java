/*
 * Holds an int, a nested message and a string and answers numbered dispatch calls. The builder
 * code returns a HandlerFactory built from two nulls, and one default instance is registered when
 * the class loads.
 */
package app.proto;

public final class IntStringObjectMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IntStringObjectMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    /**
     * Left null on new instances; nothing in this class substitutes a default for it.
     */
    private NestedMessage objectValue_;
    private String text_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // Case numbers are methodToInvoke minus one, so 5 reaches the HandlerFactory branch and 6
        // the default instance; 2 returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new IntStringObjectMessage();
            case 4:
                return new HandlerFactory(null, null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        IntStringObjectMessage defaultInstance = new IntStringObjectMessage();
        // The static field is set first, so the registered object and getDefaultInstance() agree.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(IntStringObjectMessage.class, defaultInstance);
    }

    public static IntStringObjectMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
