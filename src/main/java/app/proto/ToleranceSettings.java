/*
 * Message type with a single float tolerance and a bit field, registered through its shared
 * default instance. dynamicMethod returns per-code objects and a MessageBuilder for code 5.
 */
package app.proto;

public final class ToleranceSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ToleranceSettings DEFAULT_INSTANCE = new ToleranceSettings();
    private int bitField0;
    /**
     * A nonzero initialiser, so reading this field from any new instance gives 0.01F.
     */
    private float tolerance = 0.01F;

    public static ToleranceSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ToleranceSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ToleranceSettings();
            case 4:
                return new MessageBuilder((holders.ContextHolder) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
