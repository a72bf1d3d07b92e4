/*
 * Message type with a double value and two strings that both start empty. One default instance is
 * built and registered at class load. dynamicMethod answers the initialized query with a constant
 * 1 and also returns schema info, a new instance, a ProtoMessageBuilder seeded with the default
 * instance, or the default itself; any other selector returns null.
 */
package app.proto;

public final class MeasurementMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final MeasurementMessage DEFAULT_INSTANCE;
    private double value;
    private String unit;
    private String label;

    public MeasurementMessage() {
        unit = "";
        label = "";
    }

    public static MeasurementMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args0 = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", args0);
            case 3:
                return new MeasurementMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        MeasurementMessage defaultInstance = new MeasurementMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(MeasurementMessage.class, defaultInstance);
    }
}
