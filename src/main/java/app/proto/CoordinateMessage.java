/*
 * Message holding two doubles, x and y, beside bitField0. dynamicMethod maps one-based operation
 * numbers to the initialization flag, the schema, a new instance, a builder and the shared
 * default. The static block registers that default at class load.
 */
package app.proto;

public final class CoordinateMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CoordinateMessage DEFAULT_INSTANCE;
    private int bitField0;
    private double x;
    private double y;

    static {
        CoordinateMessage coordinateMessage = new CoordinateMessage();
        DEFAULT_INSTANCE = coordinateMessage;
        GeneratedMessageBase.registerDefaultInstance(CoordinateMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1) {
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new CoordinateMessage();
            case 4:
                // There is no dedicated builder class here: the generic ProtoMessageBuilder is
                // seeded with this message's default.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
    }

    public static CoordinateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
