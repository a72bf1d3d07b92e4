/*
 * Message whose initialization state is stored rather than fixed: memoizedIsInitialized starts at
 * 2, and dynamicMethod both reports it and overwrites it. Its builder comes from a
 * ConverterFactory overload chosen with typed nulls, which seeds it with this class's own default
 * instance.
 */
package app.proto;

import holder.ContextHolder;

public final class FlagMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FlagMessage DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized;
    private int mode;
    private Object value;
    private ProtoList extra;

    static {
        FlagMessage rawMessageInfo = new FlagMessage();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    public FlagMessage() {
        super();
        // 2 is the starting value and differs from the 0 and 1 that the default branch stores, so
        // it shows the branch has not yet run.
        this.memoizedIsInitialized = (byte)2;
        this.mode = 0;
        ProtoList byteString = MutableArrayList.EMPTY;
        this.extra = byteString;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg2) {
        switch (method - 1) {
            default:
                // This branch is reached for method 2 and for any number outside 1 to 6. A null
                // argument stores 0 and any other argument stores 1. For example, dynamicMethod(2,
                // null) followed by dynamicMethod(1, x) returns 0.
                this.memoizedIsInitialized = arg2 == null ? (byte) 0 : (byte) 1;
                return null;
            case 0:
                // Sibling messages always return 1 here, but this one reports the stored byte,
                // which is 2 until the default branch has run.
                return this.memoizedIsInitialized;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", NestedMessage.class});
            case 3:
                return new FlagMessage();
            case 4:
                return new ConverterFactory((ContextHolder) null, (android.support.v4.media.c_2) null);
        }
    }

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
