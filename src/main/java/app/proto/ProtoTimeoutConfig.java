package app.proto;

import app.proto.f0_2;
import app.proto.p0_2;
import app.proto.ym;

public final class ProtoTimeoutConfig extends ym implements f0_2 {
    private static final ProtoTimeoutConfig DEFAULT_INSTANCE = new ProtoTimeoutConfig();
    private int bitField0;
    private float ratio;
    private int flags;
    private float scaleZ;
    private int timeoutMs = 15000;
    private float scaleY;
    private float scaleX;

    static {
        ym.r(ProtoTimeoutConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoTimeoutConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object m(int method, Object unused) {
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
                        ValueConverter.INSTANCE,
                        "",
                        ValueValidator.INSTANCE,
                        "",
                };
                return new p0_2(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoTimeoutConfig();
            case 5:
                return new ConfigMessageBuilderA((androidx.biometric.i0_2) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
