/*
 * Defines a message whose dynamicMethod answers the runtime by request code. It reports or records
 * an initialization byte, describes its fields through a RawMessageInfo built on the shared
 * default instance, and creates fresh instances or a builder. The static block creates the default
 * instance and registers it with GeneratedMessageBase when the class loads.
 */
package app.proto;

public final class ActionMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ActionMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    /**
     * Starts at 2 and is returned under code 1; the default branch of dynamicMethod overwrites it
     * with 0 or 1.
     */
    private byte initialized = 2;
    private NestedMessage primary;
    private NestedMessage secondary;
    private NestedMessage target;

    public ActionMessage() {
    }

    public static ActionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance;
    // any other code stores the init state
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // The code is shifted down by one, so i = 1 reads the init byte and i = 6 returns
        // DEFAULT_INSTANCE.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.initialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ActionMessage();
            case 4:
                return new ProtoMessageBuilderOne((androidx.biometric.j0_2) null, (android.support.v4.media.a_2) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Example: i = 2 gives case 1, which is not listed and falls here; a null obj
                // stores 0, any other obj stores 1.
                this.initialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ActionMessage defaultInstance = new ActionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ActionMessage.class, defaultInstance);
    }
}
