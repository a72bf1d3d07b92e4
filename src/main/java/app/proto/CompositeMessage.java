/*
 * Groups seven message-typed parts and a boolean with an int bit field, and answers the base
 * class's numbered dispatch calls. A single default instance is built and registered at class
 * load, and each builder request is seeded with it.
 */
package app.proto;

public final class CompositeMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CompositeMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private NestedMessage firstPart_;
    private boolean flag_;
    private FlagRecord sixthPart_;
    private NestedMessage seventhPart_;
    private ClassRecord fourthPart_;
    private CounterSettings fifthPart_;
    private NestedMessage thirdPart_;
    private NestedMessage secondPart_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // Subtracting one maps methodToInvoke 1 to case 0, 3 to case 2 and so on; methodToInvoke 2
        // and anything above 6 or below 1 reach default.
        switch (methodToInvoke - 1) {
            case 0:
                // A constant 1 is returned without looking at any of the parts, so an instance
                // with every part still null gets the same answer.
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new CompositeMessage();
            case 4:
                // The builder is always handed the default instance, not this object, so it does
                // not start from this instance's field values.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        CompositeMessage defaultInstance = new CompositeMessage();
        // Assigning before registering means the object registered for the class is exactly the
        // one getDefaultInstance() returns.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(CompositeMessage.class, defaultInstance);
    }

    public static CompositeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
