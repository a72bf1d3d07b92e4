/*
 * Message type with a text string, a weight double, an entries list and a bit field, registered
 * through its shared default instance. Code 5 of dynamicMethod yields a ProviderBackedMessage.
 */
package app.proto;

public final class LabelSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LabelSettings DEFAULT_INSTANCE = new LabelSettings();
    private int bitField0;
    private String text = "";
    /**
     * Defaults to 1.0 rather than zero, so every new instance, including the default one, already
     * carries that weight.
     */
    private double weight = 1.0;
    private ProtoList entries = MutableArrayList.EMPTY;

    public static LabelSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(LabelSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new LabelSettings();
            case 4:
                return new ProviderBackedMessage((com.google.gson.internal.j) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
