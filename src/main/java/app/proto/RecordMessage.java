/*
 * Message type with scalar, string and list fields plus an Object-typed value, all registered
 * through one shared default instance. dynamicMethod's info array references several message
 * classes and OpenEnumVerifier twice, and its builder code returns a ConfigMessageBuilder.
 */
package app.proto;

public final class RecordMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
    private int bitField0;
    /**
     * Declared as Object, so it can hold values of differing types. valueCase starts at 0 on every
     * new instance.
     */
    private Object value;
    private int kind;
    private long timestamp;
    private int status;
    private int valueCase = 0;
    private String name = "";
    private ProtoList items = MutableArrayList.EMPTY;
    private String description = "";

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", OpenEnumVerifier.INSTANCE, "", "", NestedMessage.class, "", NestedMessage.class, NestedMessage.class, TaggedValueMessage.class, NestedMessage.class, ProtoMessageD.class, "", "", OpenEnumVerifier.INSTANCE});
            case 3:
                return new RecordMessage();
            case 4:
                return new ConfigMessageBuilder((androidx.lifecycle.f0_2) null, (android.support.v4.media.a_2) null,
                        (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
