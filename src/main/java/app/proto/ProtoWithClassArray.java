/*
 * Message with a single list field starting as EMPTY. Its dynamicMethod returns byte 1 for index
 * 1, a RawMessageInfo naming PointMessage.class for 3, a new instance for 4, a ProtoMessageBuilder
 * on the default instance for 5, the default instance for 6, and null for any other index.
 */
package app.proto;

public final class ProtoWithClassArray extends GeneratedMessageBase implements RecordOrBuilder {

    private ProtoList data = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", PointMessage.class});
            case 3:
                return new ProtoWithClassArray();
            case 4:
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithClassArray defaultInstance = new ProtoWithClassArray();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithClassArray.class, defaultInstance);
    }

    public static ProtoWithClassArray getDefaultInstance() {
        return defaultInstance;
    }
}
