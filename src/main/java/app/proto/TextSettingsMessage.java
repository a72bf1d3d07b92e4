/*
 * Message with two ints and three strings, registered as a single default instance when the class
 * loads. All three strings start as "" so the default never holds null text. Its schema carries
 * RangeValidatorC.INSTANCE alongside the field entries. dynamicMethod dispatches the usual action
 * codes.
 */
package app.proto;

public final class TextSettingsMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TextSettingsMessage DEFAULT_INSTANCE;
    private int version_;
    private int priority_;
    private String title_;
    private String description_;
    private String label_;

    public TextSettingsMessage() {
        this.title_ = "";
        this.description_ = "";
        this.label_ = "";
    }

    static {
        // Created before registration, so the registry always receives this built default.
        DEFAULT_INSTANCE = new TextSettingsMessage();
        GeneratedMessageBase.registerDefaultInstance(TextSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 returns 1, 3 the schema, 4 a new message, 5 a ProtoMessageBuilderFour built
        // with null, 6 the default; 2 and others give null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", RangeValidatorC.INSTANCE});
            case 3:
                return new TextSettingsMessage();
            case 4:
                return new ProtoMessageBuilderFour((app.source.SourceArg) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TextSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
