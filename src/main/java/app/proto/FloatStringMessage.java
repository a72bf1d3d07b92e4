/*
 * Holds a float and a string and answers numbered dispatch calls, with a default instance built
 * and registered at class load. The builder code returns a new ProtoMessageBuilderFour given a
 * null TextArg.
 */
package app.proto;

public final class FloatStringMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FloatStringMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private float floatValue_;
    /**
     * Starts empty rather than null, so reads of text_ on a fresh instance do not hit null.
     */
    private String text_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // Codes are shifted by one: 4 creates a fresh FloatStringMessage, 6 returns the default
        // instance, and 2 falls through to null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new FloatStringMessage();
            case 4:
                return new ProtoMessageBuilderFour((app.text.TextArg) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        FloatStringMessage defaultInstance = new FloatStringMessage();
        // Set before registration, so the registered object is the one getDefaultInstance() hands
        // out.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(FloatStringMessage.class, defaultInstance);
    }

    public static FloatStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
