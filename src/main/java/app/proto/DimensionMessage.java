/*
 * Defines a message with two integer fields and a presence bit field, whose single default
 * instance is created and registered when the class loads.
 */
package app.proto;

public final class DimensionMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DimensionMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int rows;
    private int depth;

    public DimensionMessage() {
    }

    public static DimensionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // Request numbers are shifted by one: 1 returns an initialization byte of 1, 3 builds
        // schema info, 4 a new message, 5 a ResponseBuilder given a null context, 6 the default
        // instance; 2 and anything else return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                DimensionMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new DimensionMessage();
            case 4:
                return new ResponseBuilder((core.ProtoContext) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        DimensionMessage instance = new DimensionMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(DimensionMessage.class, DEFAULT_INSTANCE);
    }
}
