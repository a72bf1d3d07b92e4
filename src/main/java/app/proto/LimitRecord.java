/*
 * Message type with a bit field and three ints: max, min and limit. limit starts at 100, while the
 * others start at zero. A shared default instance is registered at class load. dynamicMethod
 * returns the initialized byte, schema info with an enum verifier, a new instance, a
 * ProtoRequestMessage or the default.
 */
package app.proto;

public final class LimitRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LimitRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int max;
    private int min;
    /**
     * Because the initializer runs for every construction, the default instance and each new one
     * from op 4 also hold 100 here.
     */
    private int limit = 100;

    static {
        LimitRecord defaultInstance = new LimitRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(LimitRecord.class, defaultInstance);
    }

    public static LimitRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // OpenEnumVerifier.INSTANCE sits third among the schema arguments, between string
                // entries.
                Object[] args = new Object[]{
                        "",
                        "",
                        OpenEnumVerifier.INSTANCE,
                        "",
                        ""
                };
                LimitRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new LimitRecord();
            case 4:
                // Op 5 yields a fresh ProtoRequestMessage rather than a builder seeded with this
                // type's default.
                return new ProtoRequestMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
