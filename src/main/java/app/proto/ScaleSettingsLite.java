/*
 * Message type with a single float scale and a bit field, registered through its shared default
 * instance. dynamicMethod always reports 1 for code 1 and gives a ProtoBuilderE for code 5.
 */
package app.proto;

public final class ScaleSettingsLite extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScaleSettingsLite DEFAULT_INSTANCE = new ScaleSettingsLite();
    private int bitField0;
    /**
     * Has no initialiser, so a new instance starts at 0.0f.
     */
    private float scale;

    public static ScaleSettingsLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScaleSettingsLite.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ScaleSettingsLite();
            case 4:
                return new ProtoBuilderE((qr.QrCodeWriter) null, (android.support.v4.media.SecondVariant) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
