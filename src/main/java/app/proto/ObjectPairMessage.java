/*
 * Holds a single OneOfMessage field with an int bit field and answers numbered dispatch calls. A
 * default instance is built and registered at class load, and builders are seeded with it.
 */
package app.proto;

public final class ObjectPairMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ObjectPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Starts null on new instances, including the default.
     */
    private OneOfMessage objectValue_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // methodToInvoke 4 gives a new ObjectPairMessage and 5 a builder from the default
        // instance; 2 and unknown codes return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ObjectPairMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ObjectPairMessage defaultInstance = new ObjectPairMessage();
        // Assigned first, so registration and getDefaultInstance() share the object.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ObjectPairMessage.class, defaultInstance);
    }

    public static ObjectPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
