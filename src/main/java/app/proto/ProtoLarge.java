/*
 * Message class whose dynamicMethod answers by index: 1 gives byte 1, 3 a RawMessageInfo over the
 * default instance, 4 a fresh instance, 5 a ProtoMessageBuilder, 6 the default instance, and any
 * other index null. Its default instance is created and registered with GeneratedMessageBase when
 * the class loads.
 */
package app.proto;

public final class ProtoLarge extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private String label = "";
    private float ratio;
    private int position = -1;
    private ProtoWithMessages messages;
    private ProtoMessageOne message;
    private TokenMessage token;
    private ProtoList payload = MutableArrayList.EMPTY;
    /**
     * Starts as the same EMPTY list object as payload.
     */
    private ProtoList extra = payload;
    private int limit = -1;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ProtoLarge();
            case 4:
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoLarge defaultInstance = new ProtoLarge();

    static {
        // Static initializers run in text order, so defaultInstance is already set when it is
        // registered here.
        GeneratedMessageBase.registerDefaultInstance(ProtoLarge.class, defaultInstance);
    }

    public static ProtoLarge getDefaultInstance() {
        return defaultInstance;
    }
}
