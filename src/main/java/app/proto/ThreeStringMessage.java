/*
 * Holds an int count and three strings with an int bit field, and answers numbered dispatch calls.
 * A default instance is built and registered when the class loads, and each builder request is
 * seeded with it.
 */
package app.proto;

public final class ThreeStringMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ThreeStringMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    /**
     * Each of the three strings starts as "", so no text field is null on a new instance.
     */
    private String firstText_ = "";
    private String secondText_ = "";
    private String thirdText_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // After subtracting one, 3 gives the info object with a five-entry array, 4 a new instance
        // and 6 the default; 2 returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ThreeStringMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ThreeStringMessage defaultInstance = new ThreeStringMessage();
        // Assigning first keeps the registered instance and getDefaultInstance() identical.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ThreeStringMessage.class, defaultInstance);
    }

    public static ThreeStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
