/*
 * Holds two ints and a string and answers numbered dispatch calls. The builder code returns a new
 * ResponseBuilder given a null ProtoRegistry, and a default instance is registered at class load.
 */
package app.proto;

public final class IntStringMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final IntStringMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int firstInt_;
    private int secondInt_;
    /**
     * Starts as "" instead of null on every new instance, the default included.
     */
    private String text_ = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // methodToInvoke 1 gives the constant byte 1 and 3 gives the info object; 2 and values
        // past 6 drop to default and return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new IntStringMessage();
            case 4:
                return new ResponseBuilder((framework.ProtoRegistry) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        IntStringMessage defaultInstance = new IntStringMessage();
        // Assigned before registration so both paths see one default instance.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(IntStringMessage.class, defaultInstance);
    }

    public static IntStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
