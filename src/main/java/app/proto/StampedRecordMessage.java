/*
 * Message type with a bit field, a NestedMessage header, a ScaleOptions body and two TokenMessage
 * stamps. No constructor is declared, so the fields start at Java defaults: null references and a
 * 0 bit field. The default instance is built and registered at class load, and dynamicMethod
 * always answers 1 to the initialized query.
 */
package app.proto;

public final class StampedRecordMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final StampedRecordMessage DEFAULT_INSTANCE;
    private int bitField0;
    private NestedMessage header;
    private ScaleOptions body;
    private TokenMessage startStamp;
    private TokenMessage endStamp;

    public static StampedRecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectDataOnly = new Object[]{"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectDataOnly);
            case 3:
                return new StampedRecordMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // This type keeps no memoized byte, so other selectors return null and change
                // nothing.
                return null;
        }
    }

    static {
        StampedRecordMessage defaultInstance = new StampedRecordMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(StampedRecordMessage.class, defaultInstance);
    }
}
