/*
 * Message with two ints, a byte-string field, a float and a string, registered as a single default
 * instance when the class loads. The bytes and string fields start as the empty byte string and
 * "", not null. dynamicMethod answers the action codes, including a ConverterFactory builder.
 */
package app.proto;

public final class SettingsMessage extends GeneratedMessageBase implements RecordOrBuilder{
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int flags_;
    private int retries_;
    private LiteralByteString data_;
    private float scale_;
    private String name_;

    public SettingsMessage() {
        // Uses the shared empty byte string, so the default instance holds no byte array of its
        // own.
        this.data_ = LiteralByteString.EMPTY;
        this.name_ = "";
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 returns 1, 3 a five-field schema, 4 a new message, 5 the builder, 6 the
        // default; 2 and others return null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ConverterFactory((androidx.biometric.i0_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
