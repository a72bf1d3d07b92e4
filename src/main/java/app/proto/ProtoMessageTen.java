/*
 * Message type of scalar fields only, four ints and two booleans plus two bit fields, served
 * through dynamicMethod: 1 gives byte 1, 3 a RawMessageInfo, 4 a new instance, 5 a
 * ProtoMessageBuilder, 6 the default instance.
 */
package app.proto;

public final class ProtoMessageTen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTen DEFAULT_INSTANCE;
    private int bitField0_;
    private int bitField1_;
    private int valueA_;
    private int valueB_;
    private boolean enabled_;
    private int valueC_;
    private boolean active_;
    private int valueD_;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Eight entries, all strings, with no verifier or class references, unlike
                // ProtoMessageTwo's array.
                Object[] objArr = {"", "", "", "", "", "", "", ""};
                ProtoMessageTen protoMessageTen = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessageTen, "", objArr);
            case 3:
                return new ProtoMessageTen();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageTen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The constructor only sets field defaults, so it does not read DEFAULT_INSTANCE before
        // that field is assigned here.
        ProtoMessageTen protoMessageTen = new ProtoMessageTen();
        DEFAULT_INSTANCE = protoMessageTen;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageTen.class, protoMessageTen);
    }
}
