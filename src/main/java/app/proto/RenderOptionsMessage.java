/*
 * Message with a list, a boolean, three floats and two ints, registered as a single default
 * instance when the class loads. The constructor gives some fields non-zero starting values.
 * Because the default instance is built with that same constructor, it carries those values as
 * well. dynamicMethod maps action codes to the flag, a seven-entry schema, a new message, a
 * builder or the default.
 */
package app.proto;

public final class RenderOptionsMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final RenderOptionsMessage DEFAULT_INSTANCE;
    private ProtoList options_;
    private boolean flags_;
    private float scale_;
    private int mode_;
    private float threshold_;
    private float ratio_;
    private int steps_;

    public RenderOptionsMessage() {
        this.options_ = MutableArrayList.EMPTY;
        // Starts true rather than false, so a freshly built or default message reports true here.
        this.flags_ = true;
        // Starts at 0.8 rather than 0; the other floats and ints stay at zero.
        this.scale_ = 0.8f;
    }

    static {
        DEFAULT_INSTANCE = new RenderOptionsMessage();
        GeneratedMessageBase.registerDefaultInstance(RenderOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 returns 1, 3 the schema, 4 a new message, 5 a ProtoBuilder6 built with null
        // arguments, 6 the default; 2 and others return null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new RenderOptionsMessage();
            case 4:
                return new ProtoBuilder6((core.VariantTag) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static RenderOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
