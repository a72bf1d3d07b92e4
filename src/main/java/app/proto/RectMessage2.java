/*
 * Defines a message of four float edges and a presence bit field; its default instance is built in
 * the static initializer and registered under RectMessage2.class.
 */
package app.proto;

public final class RectMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RectMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private float left;
    private float top;
    private float bottom;
    private float right;

    public RectMessage2() {
    }

    public static RectMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // With method - 1 as the key, request 1 returns byte 1, 3 schema info over the default
        // instance, 4 a new message, 5 a ProtoMessageBuilder, and 6 the default instance; others
        // return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                RectMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new RectMessage2();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        RectMessage2 instance = new RectMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(RectMessage2.class, instance);
    }
}
