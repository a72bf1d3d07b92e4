package app.proto;

/**
 * Message type with a bit field, an int count, a float ratio, an int level, a list and a label.
 * The label starts empty and the list starts as the shared EMPTY. One default instance is built
 * and registered in the static block. dynamicMethod serves numbered ops for the initialized byte,
 * six-entry schema info, new instances, a RequestBuilder2 or the default.
 */
public final class MetricRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final MetricRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private float ratio;
    private int level;
    /**
     * Begins as the shared MutableArrayList.EMPTY in every instance, so all fresh instances start
     * with the same list object.
     */
    private ProtoList data = MutableArrayList.EMPTY;
    private String label = "";

    static {
        MetricRecord defaultInstance = new MetricRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(MetricRecord.class, defaultInstance);
    }

    public static MetricRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // With the shift, op 1 maps to case 0; op 2 and any op above 6 reach default and return
        // null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                MetricRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new MetricRecord();
            case 4:
                // Both constructor arguments are passed as null, and the result is a
                // RequestBuilder2 rather than a ProtoMessageBuilder.
                return new RequestBuilder2((androidx.biometric.ContextHolder) null, (android.support.v4.media.MediaInfo) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
