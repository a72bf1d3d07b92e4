/*
 * Defines a message of five floats, an integer mode and a presence bit field, registering its
 * default instance when the class loads.
 */
package app.proto;

public final class ScaleMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScaleMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float rx;
    private int mode;
    private float ry;
    private float tx;
    private float ty;
    private float scale;

    public ScaleMessage() {
        // mode starts at 1 and scale at 1.0 while the other floats start at 0, and the default
        // instance is made by this constructor, so it carries these values.
        this.mode = 1;
        this.scale = 1.0F;
    }

    public static ScaleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                ScaleMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ScaleMessage();
            case 4:
                // Request 5 returns a new ClientFactory constructed with a null argument.
                return new ClientFactory((androidx.biometric.j0_2) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ScaleMessage instance = new ScaleMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ScaleMessage.class, DEFAULT_INSTANCE);
    }
}
