package app.proto;

import app.proto.f0_2;
import app.proto.um;

public final class ProtoRequestMessage extends um implements f0_2 {
    public ProtoRequestMessage() {
        super(LimitRecord.getDefaultInstance());
    }

    public ProtoRequestMessage(registry.ExtensionRegistry extensionRegistry) {
        super(ProtoBaseMessage.getDefaultInstance());
    }

    public ProtoRequestMessage(text.TextSanitizer textSanitizer) {
        super(ProtoAltMessage.getDefaultInstance());
    }

    public ProtoRequestMessage(text.TextSanitizer textSanitizer, android.support.v4.media.a_2 mediaHandle) {
        super(ProtoExtraMessage.getDefaultInstance());
    }
}
