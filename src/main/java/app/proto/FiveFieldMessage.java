package app.proto;

import app.internal.Payload;

public final class FiveFieldMessage extends GeneratedMessageLite implements RecordOrBuilder {
    private static final FiveFieldMessage DEFAULT_INSTANCE = new FiveFieldMessage();

    private MessageFieldA fieldA;
    private IntStringEnumMessage fieldB;
    private MessageFieldB fieldC;
    private NamedRecord fieldD;
    private int bitField0;

    @Override
    public final Object dynamicMethod(int method, Object arg)
    {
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
                    return new ProviderFactory((Payload) null);
                }
                return new FiveFieldMessage();
            }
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
        GeneratedMessageLite.registerDefaultInstance(FiveFieldMessage.class, DEFAULT_INSTANCE);
    }
}
