/*
 * Message type with one String field and an int bit field. It shares the dynamicMethod code
 * dispatch of the other messages here and registers its default instance with GeneratedMessageBase
 * when the class loads.
 */
package app.proto;

public final class StringFieldMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final StringFieldMessage DEFAULT_INSTANCE = new StringFieldMessage();

    private String text = "";
    private int bitField0;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
        // After the decrement, code 1 gives Byte 1, 3 schema info, 4 a new instance, 5 a builder
        // and 6 the default. Anything else gives null.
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
                    // For code 5 the builder is a DefaultInstanceHolderA built from two null
                    // arguments.
                    return new DefaultInstanceHolderA(null, null);
                }
                return new StringFieldMessage();
            }
            // Two schema entries, rebuilt on each call, go to RawMessageInfo along with the
            // default instance.
            Object[] fieldInfo = new Object[]{
                    "",
                    ""
            };
            RawMessageInfo messageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            return messageInfo;
        }
        return Byte.valueOf((byte) 1);
    }

    public static StringFieldMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(StringFieldMessage.class, DEFAULT_INSTANCE);
    }
}
