/*
 * Message type with three message fields and two bit fields, answered through dynamicMethod: 1
 * gives byte 1, 3 a RawMessageInfo, 4 a new instance, 5 a ProtoMessageBuilder, 6 defaultInstance.
 */
package app.proto;

public final class ProtoMessageOne extends GeneratedMessageBase implements RecordOrBuilder {
    /**
     * Set by the field initializer, which runs before the static block below because static
     * initializers run in textual order, so registration never sees null.
     */
    private static final ProtoMessageOne defaultInstance = new ProtoMessageOne();
    private int bitField0;
    private int bitField1;
    private UserProfile valueA;
    private ItemList valueB;
    private ProtoWithRefs valueC;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The info array carries the 0-to-3 range check from
                // BoundedEnumVerifierZeroToThree3.
                Object[] objArr = {"", "", BoundedEnumVerifierZeroToThree3.INSTANCE, "", "", ""};
                ProtoMessageOne protoMessageOne = defaultInstance;
                return new RawMessageInfo(protoMessageOne, "", objArr);
            case 3:
                return new ProtoMessageOne();
            case 4:
                return new ProtoMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProtoMessageOne getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageOne.class, defaultInstance);
    }
}
