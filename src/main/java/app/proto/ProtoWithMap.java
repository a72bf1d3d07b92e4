/*
 * Message with a bit field, an int count and two lists. Its dynamicMethod returns byte 1 for index
 * 1, a RawMessageInfo naming NestedMessage.class and LabelSettings.class for 3, a new instance for
 * 4, a HandlerFactory built from null for 5, the default instance for 6, and null otherwise.
 */
package app.proto;

public final class ProtoWithMap extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private int count;
    private ProtoList keys = MutableArrayList.EMPTY;
    /**
     * Starts as the very same EMPTY list object that keys holds.
     */
    private ProtoList values = keys;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", NestedMessage.class, "", LabelSettings.class, ""});
            case 3:
                return new ProtoWithMap();
            case 4:
                return new HandlerFactory((com.google.gson.internal.j) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithMap defaultInstance = new ProtoWithMap();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithMap.class, defaultInstance);
    }

    public static ProtoWithMap getDefaultInstance() {
        return defaultInstance;
    }
}
