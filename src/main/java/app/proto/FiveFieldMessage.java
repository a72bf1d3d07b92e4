/*
 * Message type with two NestedMessage fields, an IntStringEnumMessage, a NamedRecord and an int
 * bit field. It uses the same dynamicMethod code dispatch and static default-instance registration
 * as the other message classes here.
 */
package app.proto;

public final class FiveFieldMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FiveFieldMessage DEFAULT_INSTANCE = new FiveFieldMessage();

    private NestedMessage fieldA;
    private IntStringEnumMessage fieldB;
    private NestedMessage fieldC;
    private NamedRecord fieldD;
    private int bitField0;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
        // After the decrement, code 4 (as WireFormatReader.parseGroupField passes) lands in the
        // method == 3 branch and yields a new FiveFieldMessage. Code 6 yields the shared default.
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
                    // Code 5 returns a generic ProtoMessageBuilder seeded with the default
                    // instance rather than a dedicated builder class.
                    return new ProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                return new FiveFieldMessage();
            }
            // Five schema entries, rebuilt on every code-3 call, are handed with DEFAULT_INSTANCE
            // to RawMessageInfo.
            Object[] fieldInfo = new Object[]{
                    "",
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

    public static FiveFieldMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(FiveFieldMessage.class, DEFAULT_INSTANCE);
    }
}
