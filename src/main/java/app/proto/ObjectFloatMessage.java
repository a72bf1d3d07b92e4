/*
 * Holds a float and an untyped object and answers numbered dispatch calls. The builder code
 * returns a new ServiceBinder given a null f0_2, and a default instance is registered at class
 * load.
 */
package app.proto;

public final class ObjectFloatMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ObjectFloatMessage DEFAULT_INSTANCE;
    /**
     * The explicit 0 is the same value an int field gets without an initializer.
     */
    private int bitField0_ = 0;
    private float floatValue_;
    /**
     * Declared as Object, so this class places no limit on what type the field holds; it starts
     * null.
     */
    private Object objectValue_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // The shift by one sends 5 to the ServiceBinder branch and 6 to the default instance; 2
        // falls to null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ObjectFloatMessage();
            case 4:
                return new ServiceBinder((androidx.lifecycle.f0_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ObjectFloatMessage defaultInstance = new ObjectFloatMessage();
        // The field is set before registration so both refer to one instance.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ObjectFloatMessage.class, defaultInstance);
    }

    public static ObjectFloatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
