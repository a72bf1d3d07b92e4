/*
 * Builder with four constructors, each passing a different message type's default instance to
 * ProtoMessageBuilder; the arguments go unused, so only the overload chosen decides the message
 * type.
 */
package app.proto;

public final class ProtoViewWrapper extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoViewWrapper() {
        super(ViewDefaults.getDefaultInstance());
    }

    public ProtoViewWrapper(config.ConfigKey configKey, android.support.v4.media.a_2 configKey2) {
        super(ViewMessage.getDefaultInstance());
    }

    public ProtoViewWrapper(config.ConfigKey configKey, android.support.v4.media.b_2 configKey2) {
        super(FlagMessage2.getDefaultInstance());
    }

    public ProtoViewWrapper(androidx.biometric.f0_2 authHandler) {
        super(ValueListMessage.getDefaultInstance());
    }
}
