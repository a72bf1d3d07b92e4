/*
 * Holds one map-valued field and answers the base class's numbered dispatch calls, with a single
 * default instance created and registered when the class loads.
 */
package app.proto;

public final class ByteStringMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ByteStringMessage DEFAULT_INSTANCE;
    /**
     * Starts as LockableMap.EMPTY rather than null, so a fresh instance already has an empty map.
     */
    private LockableMap payload_ = LockableMap.EMPTY;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // The code is shifted down by one, so methodToInvoke 4 lands on case 3 and builds a new
        // instance; 2 and any unlisted code fall to default and yield null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", DescriptorConstants.STRING_DEFAULT});
            case 3:
                return new ByteStringMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ByteStringMessage defaultInstance = new ByteStringMessage();
        // The static field is set before registration, so the registered object and
        // getDefaultInstance() are the same instance.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ByteStringMessage.class, defaultInstance);
    }

    public static ByteStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
