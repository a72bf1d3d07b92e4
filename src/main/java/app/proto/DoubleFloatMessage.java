/*
 * Message type holding a nested message, a double, a float, an int and an int bit field.
 * dynamicMethod answers operation codes for it, and the static block registers its single default
 * instance with GeneratedMessageBase.
 */
package app.proto;

public final class DoubleFloatMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DoubleFloatMessage DEFAULT_INSTANCE = new DoubleFloatMessage();

    private NestedMessage nested;
    /**
     * Instance initializers also run for DEFAULT_INSTANCE, so the default instance carries 1.0 and
     * 0.3F rather than zero.
     */
    private double scale = 1.0;
    private float threshold = 0.3F;
    private int count;
    private int bitField0;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
        // Codes are shifted down by one before the checks. Code 1 gives Byte 1, 3 the
        // RawMessageInfo schema, 4 a new instance, 5 a builder and 6 the shared default. Code 2
        // and anything outside 1 to 6 give null.
        method--;
        if (method != 0)
        {
            if (method != 2)
            {
                if (method != 3)
                {
                    if (method != 4)
                    {
                        if (method != 5)
                            return null;

                        return DEFAULT_INSTANCE;
                    }
                    return new ConverterFactory((holder.ContextHolder) null, (android.support.v4.media.a_2) null);
                }
                return new DoubleFloatMessage();
            }
            Object[] fieldInfo = new Object[]{
                    "",
                    "",
                    "",
                    "",
                    ""
            };
            RawMessageInfo messageInfo = new RawMessageInfo(DEFAULT_INSTANCE,
                    "",
                    fieldInfo);
            return messageInfo;
        }
        return Byte.valueOf((byte) 1);
    }

    public static DoubleFloatMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        // Because getDefaultInstance is a static member of this class, calling it first triggers
        // class initialization, so registration has always happened by then.
        GeneratedMessageBase.registerDefaultInstance(DoubleFloatMessage.class, DEFAULT_INSTANCE);
    }
}
