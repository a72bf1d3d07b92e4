/*
 * Holds a LiteralByteString and a string with no bit field, and answers numbered dispatch calls.
 * The builder code returns a new ListMessageImpl given two nulls, and one default instance is
 * registered at class load.
 */
package app.proto;

public final class StringEnumMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final StringEnumMessage DEFAULT_INSTANCE;
    /**
     * Starts as LiteralByteString.EMPTY, and text_ as "", so neither field is null on a new
     * instance.
     */
    private LiteralByteString kind_ = LiteralByteString.EMPTY;
    private String text_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // Codes shift by one: 5 yields the ListMessageImpl and 6 the default instance, while 2 and
        // unknown codes give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new StringEnumMessage();
            case 4:
                return new ListMessageImpl((app.common.Options) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        StringEnumMessage defaultInstance = new StringEnumMessage();
        // Set before registration so the registered object is the one getDefaultInstance()
        // returns.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(StringEnumMessage.class, defaultInstance);
    }

    public static StringEnumMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
