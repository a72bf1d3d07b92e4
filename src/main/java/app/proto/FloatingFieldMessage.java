/*
 * Message type with a float, an untyped label object, an int and an int bit field. It follows the
 * shared dynamicMethod dispatch and registers its default instance when the class loads.
 */
package app.proto;

public final class FloatingFieldMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FloatingFieldMessage DEFAULT_INSTANCE = new FloatingFieldMessage();

    private int bitField0 = 0;
    private float ratio;
    private Object label;
    private int count;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
        // Codes map as follows after the decrement: 1 to Byte 1, 3 to schema info, 4 to a new
        // instance, 5 to a builder and 6 to the default. Every other code returns null.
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
                    // The builder is the generic ProtoMessageBuilder over this type's default
                    // instance.
                    return new ProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new FloatingFieldMessage();
            }
            // Four schema entries accompany DEFAULT_INSTANCE into the RawMessageInfo.
            Object[] fieldInfo = new Object[]{
                    "",
                    "",
                    "",
                    ""
            };
            RawMessageInfo messageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            return messageInfo;
        }
        return Byte.valueOf((byte) 1);
    }

    public static FloatingFieldMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(FloatingFieldMessage.class, DEFAULT_INSTANCE);
    }
}
