/*
 * Message type with three string fields and a payload slot whose kind is tracked by payloadCase.
 * The static block creates and registers one shared default instance. dynamicMethod answers
 * numbered requests with a fixed initialized byte, schema info, fresh instances, a builder or that
 * default.
 */
package app.proto;

public final class BatchRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BatchRecord DEFAULT_INSTANCE;
    private Object payload;
    /**
     * Zero in every fresh instance, including the default, and payload starts null, so no payload
     * kind is selected until something writes both.
     */
    private int payloadCase = 0;
    private String name = "";
    private String label = "";
    private String tag = "";

    static {
        BatchRecord defaultInstance = new BatchRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(BatchRecord.class, defaultInstance);
    }

    public static BatchRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // op is shifted down by one: op 1 hits case 0, op 3 case 2, and op 2 or anything above 6
        // falls to default and returns null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                BatchRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new BatchRecord();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
