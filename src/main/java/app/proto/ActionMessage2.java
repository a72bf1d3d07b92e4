/*
 * Holds a message with nested-message fields, a count and one value slot read by two Boolean
 * accessors, tracking field presence as bits in bitField0. Static setters store a nested message
 * and set its bit, and dynamicMethod answers the base class's numbered requests. The default
 * instance is built and registered when the class loads.
 */
package app.proto;

public final class ActionMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ActionMessage2 DEFAULT_INSTANCE;
    private Object value;
    /**
     * Selects what value holds: 6 means a Boolean read by isFlagOn, 5 a Boolean read by isMuted,
     * and 0, set by the constructor, means neither, so both return false.
     */
    private int valueCase;
    private int bitField0;
    /**
     * Starts at 2 until dynamicMethod records a result, then holds 0 or 1.
     */
    private byte memoizedIsInitialized;
    private NestedMessage subject;
    private NestedMessage meta;
    private NestedMessage action;
    private int count;
    private NestedMessage extras;
    private boolean active;

    public ActionMessage2() {
        this.valueCase = 0;
        this.memoizedIsInitialized = 2;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isFlagOn() {
        if (this.valueCase == 6) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }

    public final boolean isMuted() {
        if (this.valueCase == 5) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }

    public final boolean hasOptions() {
        return (this.bitField0 & 128) != 0;
    }

    public static ActionMessageBuilder newBuilder() {
        return (ActionMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static ActionMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setAction(ActionMessage2 actionMessage2, NestedMessage actionData) {
        actionMessage2.action = actionData;
        // Bit 8 marks action as present; after setSubject and setAction, bitField0 is 1 | 8 = 9.
        actionMessage2.bitField0 = actionMessage2.bitField0 | 8;
    }

    public static void setSubject(ActionMessage2 actionMessage2, NestedMessage subjectInfo) {
        actionMessage2.subject = subjectInfo;
        actionMessage2.bitField0 = actionMessage2.bitField0 | 1;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // method - 1 maps requests 1 through 6 to cases 0 through 5; for example method 3 reaches
        // case 2 and builds the schema info.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                // Request 2 and any unmatched number land here: a null argument stores 0, anything
                // else 1, and request 1 then returns that byte.
                this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", ""};
                ActionMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ActionMessage2();
            case 4:
                return new ActionMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ActionMessage2 instance = new ActionMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ActionMessage2.class, DEFAULT_INSTANCE);
    }
}
