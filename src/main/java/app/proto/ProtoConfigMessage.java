package app.proto;

import app.proto.f0_2;
import app.proto.h;
import app.proto.o0_2;
import app.proto.p0_2;
import app.proto.ym;

public final class ProtoConfigMessage extends ym implements f0_2 {
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    private int bitField0;
    private h name = o0_2.g;
    private ProtoMessageOne config;
    private int level = 1;
    private int mode;
    private int limit;
    private boolean active;
    private boolean enabled;
    private int count;

    static {
        ym.r(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfigMessage getDefaultInstance() {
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
                        ConfigEntry.class,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                return new p0_2(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoConfigMessage();
            case 5:
                return new ProtoMessageBuilderFive((registry.ExtensionRegistry) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
