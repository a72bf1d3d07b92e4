/*
 * Message with an int count and two long fields. dynamicMethod follows the shared code dispatch,
 * always reports the message initialized, and returns a new ProtoMessageSeven as its builder. The
 * static block creates and registers the default instance.
 */
package app.proto;

public final class TimingRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TimingRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    /**
     * Both long fields start at 0, so the default instance has equal start and end values.
     */
    private long endNanos;
    private long startNanos;

    public TimingRecord() {
    }

    public static TimingRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new TimingRecord();
            case 4:
                return new ProtoMessageSeven();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        TimingRecord defaultInstance = new TimingRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TimingRecord.class, defaultInstance);
    }
}
