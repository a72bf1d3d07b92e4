/*
 * Message with two ints, a list and a float, whose single default instance is registered when the
 * class loads. Unlike most such messages here, it keeps an initialized flag that dynamicMethod
 * both reports and updates. The builder it hands out is a ConfigMessageBuilder.
 */
package app.proto;

public final class OptionsMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final OptionsMessage DEFAULT_INSTANCE;
    private int flags_;
    private int size_;
    private ProtoList values_;
    private float weight_;
    private byte memoizedIsInitialized;

    public OptionsMessage() {
        // 2 marks the state as not yet known; action 1 returns this byte as it stands until an
        // unmatched code overwrites it.
        this.memoizedIsInitialized = 2;
        this.values_ = MutableArrayList.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new OptionsMessage();
        GeneratedMessageBase.registerDefaultInstance(OptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        switch (action - 1) {
            case 0:
                // Returns the stored flag instead of a fixed 1, so the result depends on earlier
                // calls.
                return this.memoizedIsInitialized;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new OptionsMessage();
            case 4:
                return new ConfigMessageBuilder((androidx.biometric.j0_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores the initialization state handed in by the caller
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static OptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
