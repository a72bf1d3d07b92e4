/*
 * Message type with a list, a SmallIntMessage, three ints and a string, answered through
 * dynamicMethod: 1 gives byte 1, 3 a RawMessageInfo, 4 a new instance, 5 a base
 * ProtoMessageBuilder, 6 the default instance.
 */
package app.proto;

public final class ProtoMessageTwo extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwo DEFAULT_INSTANCE;
    private int bitField0_;
    private int bitField1_;
    private ProtoList items_ = MutableArrayList.EMPTY;
    private SmallIntMessage nestedValue_;
    /**
     * Begins at -1, not 0, unlike the other int fields.
     */
    private int sizeValue_ = -1;
    private int count_;
    private int flags_;
    private String name_ = "";

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The info array mixes string entries with two OpenEnumVerifier references, the
                // NestedMessage class and FlagVerifier.INSTANCE.
                Object[] objArr = {"", "", OpenEnumVerifier.INSTANCE, "", NestedMessage.class, "", "", "", "", OpenEnumVerifier.INSTANCE, "", FlagVerifier.INSTANCE};
                ProtoMessageTwo protoMessageTwo = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessageTwo, "", objArr);
            case 3:
                return new ProtoMessageTwo();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageTwo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageTwo protoMessageTwo = new ProtoMessageTwo();
        DEFAULT_INSTANCE = protoMessageTwo;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageTwo.class, protoMessageTwo);
    }
}
