/*
 * Message with one StringEnumMessage field, registered as a single default instance when the class
 * loads. dynamicMethod hands out the flag, the schema, new messages, a CompatAdapter builder or
 * the default. Both static accessors return the same shared default object.
 */
package app.proto;

public final class SimpleMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SimpleMessage DEFAULT_INSTANCE;
    /**
     * Left null until set; it is not preset to another message's default.
     */
    private StringEnumMessage value_;

    static {
        DEFAULT_INSTANCE = new SimpleMessage();
        GeneratedMessageBase.registerDefaultInstance(SimpleMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new SimpleMessage();
            case 4:
                // The builder is built with a null argument.
                return new CompatAdapter(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SimpleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SimpleMessage getDefaultInstanceCopy() {
        // Gives the very same shared instance as getDefaultInstance, so changes made through
        // either are visible through both.
        return DEFAULT_INSTANCE;
    }

}
