/*
 * Defines a message with a byte-string kind, a TimeRange header and a title, registering its
 * default instance when the class loads.
 */
package app.proto;

public final class TokenMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TokenMessage DEFAULT_INSTANCE;
    private int bitField0;
    private LiteralByteString kind;
    private TimeRange header;
    private String title;

    public TokenMessage() {
        // kind and title start as LiteralByteString.EMPTY and an empty string, so neither field is
        // null on a new message.
        this.kind = LiteralByteString.EMPTY;
        this.title = "";
    }

    public static TokenMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // method - 1 picks the case: request 5 gives a ProtoMessageBuilder on the default
        // instance, and 2 or unknown requests give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", ""};
                TokenMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new TokenMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        TokenMessage instance = new TokenMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(TokenMessage.class, DEFAULT_INSTANCE);
    }
}
