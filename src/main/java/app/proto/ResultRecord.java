/*
 * Message type with a bit field, a message string that starts empty and a TokenMessage record that
 * starts null. A single default instance is built and registered at class load. dynamicMethod
 * returns the initialized byte, three-entry schema info, a new instance, a DefaultInstanceHolderC
 * or the default.
 */
package app.proto;

public final class ResultRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ResultRecord DEFAULT_INSTANCE;
    private int bitField0;
    private String message = "";
    private TokenMessage record;

    static {
        ResultRecord defaultInstance = new ResultRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ResultRecord.class, defaultInstance);
    }

    public static ResultRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // After subtracting one, only cases 0 and 2 to 5 answer; op 2 and any op above 6 return
        // null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{"", "", ""};
                ResultRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new ResultRecord();
            case 4:
                // Op 5 builds a DefaultInstanceHolderC from two null arguments instead of a
                // ProtoMessageBuilder.
                return new DefaultInstanceHolderC((models.ModelWrapper) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
