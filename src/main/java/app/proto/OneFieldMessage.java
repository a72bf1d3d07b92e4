/*
 * Message type with one repeated field whose schema info also lists PairMessage.class. Its builder
 * code returns ProtoMessageBuilderOne, and its default instance is registered in the static block.
 */
package app.proto;

public final class OneFieldMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final OneFieldMessage DEFAULT_INSTANCE = new OneFieldMessage();

    /**
     * Each new instance, DEFAULT_INSTANCE included, starts out pointing at the same shared
     * MutableArrayList.EMPTY object.
     */
    private ProtoList items = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
        // After the decrement, code 1 gives Byte 1, 3 the schema, 4 a new instance, 5 a builder
        // and 6 the default. Any other code gives null.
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
                    return new ProtoMessageBuilderOne();
                }
                return new OneFieldMessage();
            }
            // Two schema entries: one string entry followed by PairMessage.class.
            Object[] fieldInfo = new Object[]{
                    "",
                    PairMessage.class
            };
            RawMessageInfo messageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            return messageInfo;
        }
        return Byte.valueOf((byte) 1);
    }

    public static OneFieldMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(OneFieldMessage.class, DEFAULT_INSTANCE);
    }
}
