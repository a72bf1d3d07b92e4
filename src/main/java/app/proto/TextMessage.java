/*
 * Message of a boolean and two strings, alongside bitField0. The constructor sets both strings to
 * empty and the static block registers the default. dynamicMethod serves the flag, the schema, new
 * instances, a generic builder and the default.
 */
package app.proto;

public final class TextMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TextMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private String name;
    private String title;

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        GeneratedMessageBase.registerDefaultInstance(TextMessage.class, DEFAULT_INSTANCE);
    }

    public TextMessage() {
        super();
        this.name = "";
        this.title = "";
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Switching on method - 1 makes operation numbers one-based. Method 1 gives the always-set
        // initialization byte, 3 the schema, 4 a new message, 5 a builder and 6 the default.
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new TextMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
