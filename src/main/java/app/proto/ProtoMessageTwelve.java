/*
 * Message type with three NestedMessage fields and a ProtoMessageTen header, plus a cached
 * initialized byte that starts at 2; code 1 returns it, and unlisted codes overwrite it with 1 or
 * 0 depending on whether obj is non-null or null.
 */
package app.proto;

public final class ProtoMessageTwelve extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwelve DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = 2;
    private int bitField0_;
    private NestedMessage bodyA_;
    private NestedMessage bodyB_;
    private NestedMessage trailer_;
    private ProtoMessageTen header_;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessageTwelve();
            case 4:
                // This overload, (ValueKey, a_2, a_2), starts from ProtoMessageTwelve's own
                // default instance with kind 5, so the builder takes the base build path, since
                // only kind 9 differs.
                return new ProtoMessageBuilderFive((app.keys.ValueKey) null, (android.support.v4.media.a_2) null,
                        (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ProtoMessageTwelve getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageTwelve protoMessageTwelve = new ProtoMessageTwelve();
        DEFAULT_INSTANCE = protoMessageTwelve;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageTwelve.class, protoMessageTwelve);
    }
}
