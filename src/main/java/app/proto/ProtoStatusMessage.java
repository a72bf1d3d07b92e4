package app.proto;

import app.proto.e_2;
import app.proto.f0_2;
import app.proto.p0_2;
import app.proto.ym;
import app.proto.zm;

public final class ProtoStatusMessage extends ym implements f0_2 {
    private static final ProtoStatusMessage DEFAULT_INSTANCE = new ProtoStatusMessage();
    private byte enabled = 2;
    private int bitField0;
    private e_2 options = zm.g;
    private KindMessage kind;

    static {
        ym.r(ProtoStatusMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object m(int method, Object unused) {
        switch (method) {
            case 1:
                return enabled;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                };
                return new p0_2(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoStatusMessage();
            case 5:
                return new ProtoMessageThree((androidx.biometric.j0_2) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                enabled = (unused == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
