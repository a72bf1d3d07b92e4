/*
 * Message with a single list field starting as EMPTY. Its dynamicMethod returns byte 1 for index
 * 1, a RawMessageInfo naming CoordinateMessage.class for 3, a new instance for 4, a
 * DefaultInstanceHolderA built from null for 5, the default instance for 6, and null for any other
 * index.
 */
package app.proto;

public final class ProtoWithClassRef extends GeneratedMessageBase implements RecordOrBuilder {

    private ProtoList payload = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", CoordinateMessage.class});
            case 3:
                return new ProtoWithClassRef();
            case 4:
                return new DefaultInstanceHolderA((androidx.biometric.j0_2) null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithClassRef defaultInstance = new ProtoWithClassRef();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithClassRef.class, defaultInstance);
    }

    public static ProtoWithClassRef getDefaultInstance() {
        return defaultInstance;
    }
}
