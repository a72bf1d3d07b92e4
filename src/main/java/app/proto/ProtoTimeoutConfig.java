/*
 * Stores a ratio, flags, three scale floats and a millisecond timeout. dynamicMethod returns
 * schema info, new instances, a ConfigMessageBuilderA builder or the registered default, and
 * always reports 1 for code 1.
 */
package app.proto;

public final class ProtoTimeoutConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoTimeoutConfig DEFAULT_INSTANCE = new ProtoTimeoutConfig();
    private int bitField0;
    private float ratio;
    private int flags;
    private float scaleZ;
    /**
     * Fresh instances, the default one included, start with 15000 here, while every other field
     * starts at zero.
     */
    private int timeoutMs = 15000;
    private float scaleY;
    private float scaleX;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoTimeoutConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoTimeoutConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int method, Object unused) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                        "",
                        "",
                        OpenEnumVerifier.INSTANCE,
                        "",
                        OpenEnumVerifier.INSTANCE,
                        "",
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoTimeoutConfig();
            case 5:
                // Casting null selects the i0_2 constructor overload.
                return new ConfigMessageBuilderA((androidx.biometric.i0_2) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
