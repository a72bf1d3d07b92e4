/*
 * Message type whose behaviour is reached through dynamicMethod, keyed on i: 1 returns the
 * constant byte 1, 3 builds a RawMessageInfo over the shared default instance, 4 a new empty
 * message, 5 a plain ProtoMessageBuilder and 6 the default instance.
 */
package app.proto;

public final class ProtoMessageEight extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageEight DEFAULT_INSTANCE;
    private Object payload_;
    private float ratio_;
    private int bitField0_ = 0;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Switching on i - 1 shifts each code down by one, so i == 2 and any unknown code fall to
        // default and return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoMessageEight protoMessageEight = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessageEight, "", objArr);
            case 3:
                return new ProtoMessageEight();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageEight getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageEight protoMessageEight = new ProtoMessageEight();
        DEFAULT_INSTANCE = protoMessageEight;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageEight.class, protoMessageEight);
    }
}
