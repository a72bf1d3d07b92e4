package app.proto;

import app.proto.f0_2;
import app.proto.h;
import app.proto.o0_2;
import app.proto.p0_2;
import app.proto.ym;

public final class ProtoScoreConfig extends ym implements f0_2 {
    private static final ProtoScoreConfig DEFAULT_INSTANCE = new ProtoScoreConfig();
    private int bitField0;
    private h label = o0_2.g;
    private Bounds source;
    private float weight;

    static {
        ym.r(ProtoScoreConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoScoreConfig getDefaultInstance() {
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
                        ProtoSourceEntry.class,
                        "",
                };
                return new p0_2(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoScoreConfig();
            case 5:
                return new ProviderBackedMessage();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
