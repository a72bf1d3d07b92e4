/*
 * Message with a float scale and an int mode. The constructor gives both fields non-zero defaults,
 * and the registered default instance carries them too because the static block builds it through
 * that constructor. dynamicMethod follows the shared code dispatch and always reports the message
 * initialized.
 */
package app.proto;

public final class ScaleSettings2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ScaleSettings2 DEFAULT_INSTANCE;
    private int bitField0;
    private int mode;
    private float scale;

    public ScaleSettings2() {
        // Because the default instance runs this constructor, getDefaultInstance() returns scale
        // 50.0f and mode 1 rather than zeros.
        this.scale = 50.0f;
        this.mode = 1;
    }

    public static ScaleSettings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScaleSettings2();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ScaleSettings2 defaultInstance = new ScaleSettings2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ScaleSettings2.class, defaultInstance);
    }
}
