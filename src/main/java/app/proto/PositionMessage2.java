/*
 * Defines a message of five floats and a long timestamp plus a presence bit field, and registers
 * its default instance at class load. It keeps its initialization result in memoizedIsInitialized,
 * which dynamicMethod request 1 reads and request 2 writes.
 */
package app.proto;

public final class PositionMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PositionMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized;
    private float scale;
    private float z;
    private float w;
    private float y;
    private long timestamp;
    private float x;

    public PositionMessage2() {
        // 2 marks the result as not yet recorded.
        this.memoizedIsInitialized = 2;
    }

    public static PositionMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                // Request 2 and any unknown number write here; for example a non-null argument
                // stores 1, and a null argument stores 0.
                this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                PositionMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new PositionMessage2();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        PositionMessage2 instance = new PositionMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(PositionMessage2.class, DEFAULT_INSTANCE);
    }
}
