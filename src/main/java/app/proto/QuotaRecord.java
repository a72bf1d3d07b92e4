/*
 * Message type with a bit field, quota and usage ints, a nested child message, a name and a mode
 * list. The static block builds and registers the shared default instance. dynamicMethod returns
 * the memoized initialized byte for op 1 and stores a new one in its default branch. It also
 * yields schema info with ModeVerifier, new instances, a ProtoMessageBuilder or the default.
 */
package app.proto;

public final class QuotaRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final QuotaRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int quota;
    private int usage;
    /**
     * Null in every fresh instance, the default included, until something assigns a message.
     */
    private NestedMessage child;
    private String name = "";
    private ProtoList mode = MutableArrayList.EMPTY;
    /**
     * Starts at 2 so it differs from both values the default branch stores, and op 1 returns 2
     * until that branch has run.
     */
    private byte memoizedIsInitialized = 2;

    static {
        QuotaRecord defaultInstance = new QuotaRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(QuotaRecord.class, defaultInstance);
    }

    public static QuotaRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                // ModeVerifier.INSTANCE follows six strings as the last schema argument.
                Object[] args = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ModeVerifier.INSTANCE
                };
                QuotaRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new QuotaRecord();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Op 2 and any op outside 1 and 3 to 6 land here. A null arg stores 0 and a non-null
            // one stores 1, and op 1 then returns that byte.
            default:
                // Remembers whether the initialization check passed.
                memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
        }
    }
}
