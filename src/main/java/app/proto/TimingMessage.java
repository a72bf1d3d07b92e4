/*
 * Message type with a bit field and two int times, whose default instance is registered at class
 * load. It memoizes an initialization byte: the constructor sets 2, dynamicMethod's fallback
 * branch overwrites it, and selector 1 returns whatever is currently stored.
 */
package app.proto;

public final class TimingMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final TimingMessage DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized;
    private int startTime;
    private int endTime;

    public TimingMessage() {
        this.memoizedIsInitialized = (byte) 2;
    }

    public static TimingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objectDataOnly = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectDataOnly);
            case 3:
                return new TimingMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // For example, dynamicMethod(2, null) stores 0, and dynamicMethod(2, Boolean.TRUE)
                // stores 1; both calls return null.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        TimingMessage defaultInstance = new TimingMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TimingMessage.class, defaultInstance);
    }
}
