/*
 * Defines a message with a sequence number, a label, a flag, a retry count and a nested status,
 * registering its default instance when the class loads.
 */
package app.proto;

public final class SessionInfoMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SessionInfoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int sequence;
    private String label;
    private boolean enabled;
    private int retryCount;
    private NestedMessage status;

    public SessionInfoMessage2() {
        // label starts as an empty string rather than null.
        this.label = "";
    }

    public static SessionInfoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        switch (method - 1) {
            case 0:
                // Request 1 returns byte 1 directly; no initialization state is kept.
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // EnumRange0To1Verifier.INSTANCE is passed along with the field entries into
                // RawMessageInfo.
                Object[] objects = {"", "", "", "", "", "", EnumRange0To1Verifier.INSTANCE};
                SessionInfoMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new SessionInfoMessage2();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        SessionInfoMessage2 instance = new SessionInfoMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(SessionInfoMessage2.class, DEFAULT_INSTANCE);
    }
}
