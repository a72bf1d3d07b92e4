/*
 * Defines a message with text, two float ratios, an integer type and a presence bit field;
 * getDefaultInstance and getInstance both return the single default instance created and
 * registered at class load.
 */
package app.proto;

public final class TextPositionMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TextPositionMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String text;
    private float ratioY;
    private float ratioX;
    private int type;

    public TextPositionMessage() {
        // text starts as an empty string, so the default instance holds no null there.
        this.text = "";
    }

    public static TextPositionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TextPositionMessage getInstance() {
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
                // OpenEnumVerifier.INSTANCE sits among the entries handed to RawMessageInfo;
                // request 5 returns a RequestBuilder2 made from a null argument.
                Object[] objects = {"", "", OpenEnumVerifier.INSTANCE, "", "", ""};
                TextPositionMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new TextPositionMessage();
            case 4:
                return new RequestBuilder2((androidx.biometric.ContextHolder) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        TextPositionMessage instance = new TextPositionMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(TextPositionMessage.class, DEFAULT_INSTANCE);
    }
}
