/*
 * Message with a bit field, an int count, and a list that starts as the EMPTY list. Its
 * dynamicMethod gives byte 1 for index 1, a RawMessageInfo whose objects include
 * NestedMessage.class for 3, a new instance for 4, a ResponseBuilder built from two nulls for 5,
 * the default instance for 6, and null otherwise.
 */
package app.proto;

public final class ProtoWithBytes extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private int count;
    private ProtoList data = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", NestedMessage.class, ""});
            case 3:
                return new ProtoWithBytes();
            case 4:
                return new ResponseBuilder((core.ProtoContext) null, (android.support.v4.media.MediaInfo) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithBytes defaultInstance = new ProtoWithBytes();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithBytes.class, defaultInstance);
    }

    public static ProtoWithBytes getDefaultInstance() {
        return defaultInstance;
    }
}
