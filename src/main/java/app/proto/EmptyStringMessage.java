package app.proto;

public final class EmptyStringMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final EmptyStringMessage DEFAULT_INSTANCE = new EmptyStringMessage();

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
                    return new ProtoBuilder6((core.VariantTag) null, (android.support.v4.media.a_2) null);
                }
                return new EmptyStringMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        }
        return Byte.valueOf((byte) 1);
    }

    public static EmptyStringMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(EmptyStringMessage.class, DEFAULT_INSTANCE);
    }
}
