/*
 * Defines a message holding a BatchRecord and a double amount; its default instance is built in
 * the static initializer and registered with the base class before any static accessor can return
 * it.
 */
package app.proto;

public final class DoubleValueMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DoubleValueMessage DEFAULT_INSTANCE;
    private BatchRecord details;
    private double amount;

    public DoubleValueMessage() {
    }

    public static DoubleValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // Request 5 returns a ProtoMessageBuilder seeded with the default instance; request 2 and
        // numbers outside 1 through 6 return null without storing anything.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", ""};
                DoubleValueMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new DoubleValueMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        DoubleValueMessage instance = new DoubleValueMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(DoubleValueMessage.class, DEFAULT_INSTANCE);
    }
}
