/*
 * Message type with two ProtoList fields that begin as the same shared EMPTY list. dynamicMethod
 * dispatches operation codes, including schema info that names ConfigPayload and NestedMessage
 * classes. The static block registers the default instance.
 */
package app.proto;

public final class ThreeFieldMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ThreeFieldMessage DEFAULT_INSTANCE = new ThreeFieldMessage();

    private ProtoList listA = MutableArrayList.EMPTY;
    private ProtoList listB;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
        // Codes map as follows after the decrement: 1 to Byte 1, 3 to schema info, 4 to a new
        // instance, 5 to a builder and 6 to the default. Codes 2, 7 and beyond return null.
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
                    // The builder for code 5 is ProtoMessageBuilderOne built from a null argument.
                    return new ProtoMessageBuilderOne(null);
                }
                return new ThreeFieldMessage();
            }
            // Four schema entries, in which ConfigPayload.class and NestedMessage.class each
            // follow a string entry.
            Object[] fieldInfo = new Object[]{
                    "",
                    ConfigPayload.class,
                    "",
                    NestedMessage.class
            };
            RawMessageInfo messageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            return messageInfo;
        }
        return Byte.valueOf((byte) 1);
    }

    public static ThreeFieldMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ThreeFieldMessage.class, DEFAULT_INSTANCE);
    }

    {
        // The instance initializer runs after listA's field initializer, so listB holds the same
        // reference, EMPTY, in every instance, DEFAULT_INSTANCE included. Later reassigning one
        // field leaves the other untouched.
        listB = listA;
    }
}
