/*
 * Message type with float and int fields, a bit field and a memoized initialization byte,
 * registered through its shared default instance. Rather than a fixed 1, dynamicMethod reports and
 * records that byte.
 */
package app.proto;

public final class ScaleSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScaleSettings DEFAULT_INSTANCE = new ScaleSettings();
    private int bitField0;
    private float floatValue;
    private int intValue;
    /**
     * Starts at 2, a third state besides the 0 or 1 that dynamicMethod can later store.
     */
    private byte memoizedIsInitialized = 2;

    public static ScaleSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ScaleSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScaleSettings();
            case 4:
                return new RequestBuilder2((androidx.biometric.ContextReference) null, (android.support.v4.media.MediaHelper) null);
            case 5:
                return DEFAULT_INSTANCE;
            // Reached by code 2 and by any code outside 1 to 6. For example, code 2 with a
            // non-null arg stores 1, and code 7 with a null arg stores 0.
            default:
                // Stores the memoized initialization state.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
