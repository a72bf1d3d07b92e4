package app.proto;

/**
 * Extensible message type with six float geometry fields, three timestamps, three list fields and
 * a Rectangle bounds field. The static block builds and registers one shared default.
 * dynamicMethod returns the memoized initialized byte for op 1, and its default branch writes that
 * byte, so the answer to op 1 depends on earlier calls.
 */
public final class LargeRecord extends ExtensibleMessage {
    private static final LargeRecord DEFAULT_INSTANCE;
    private int bitField0;
    private float x;
    private float y;
    private float width;
    private float height;
    private float rotation;
    private float alpha;
    private long firstTimestamp;
    private long secondTimestamp;
    private long thirdTimestamp;
    private ProtoList primary = MutableArrayList.EMPTY;
    /**
     * Field initializers run top to bottom, so primary, secondary and tertiary all start as the
     * same MutableArrayList.EMPTY reference.
     */
    private ProtoList secondary = this.primary;
    private ProtoList tertiary = this.secondary;
    /**
     * Starts null in every fresh instance, the default included.
     */
    private Rectangle bounds;
    /**
     * Starts at 2, which is neither of the 0 and 1 values the default branch writes, so op 1
     * returns 2 until some other op has stored a result.
     */
    private byte memoizedIsInitialized = 2;

    static {
        LargeRecord defaultInstance = new LargeRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(LargeRecord.class, defaultInstance);
    }

    public static LargeRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                // The schema arguments include ProtoTimeoutConfig, TextPositionMessage and
                // NestedMessage classes among the strings.
                Object[] args = new Object[]{
                        "",
                        "",
                        "",
                        ProtoTimeoutConfig.class,
                        "",
                        "",
                        "",
                        "",
                        "",
                        TextPositionMessage.class,
                        "",
                        NestedMessage.class,
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                LargeRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new LargeRecord();
            case 4:
                return new SimpleMessageImpl();
            case 5:
                return DEFAULT_INSTANCE;
            // Reached by op 2 and by any op outside 1 and 3 to 6. For example, op 2 with a null
            // arg stores 0, after which op 1 returns 0; a non-null arg stores 1 instead.
            default:
                // Remembers whether the initialization check passed.
                memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
        }
    }
}
