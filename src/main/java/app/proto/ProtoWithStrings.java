/*
 * Message with three strings that start empty and a nested message. Unlike the sibling messages,
 * dynamicMethod's index 1 returns a stored byte rather than a fixed 1. Index 5 gives a
 * ConfigMessageBuilder built from three nulls, and 3, 4 and 6 give a RawMessageInfo, a new
 * instance and the default instance.
 */
package app.proto;

public final class ProtoWithStrings extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    /**
     * Starts at 2, which the default branch never writes, so it stays distinct from a stored 0 or
     * 1.
     */
    private byte memoizedIsInitialized = 2;
    private String first = "";
    private String second = "";
    private String third = "";
    private NestedMessage info;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoWithStrings();
            case 4:
                return new ConfigMessageBuilder((androidx.lifecycle.f0_2) null, (android.support.v4.media.a_2) null,
                        (android.support.v4.media.c_2) null);
            case 5:
                return defaultInstance;
            default:
                // Any index not matched above, 2 included, stores 0 for a null arg and 1 otherwise
                // and returns null; dynamicMethod(2, null) makes a later dynamicMethod(1, null)
                // return 0.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    private static final ProtoWithStrings defaultInstance = new ProtoWithStrings();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithStrings.class, defaultInstance);
    }

    public static ProtoWithStrings getDefaultInstance() {
        return defaultInstance;
    }
}
