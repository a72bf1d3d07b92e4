/*
 * Builder whose prototype depends on the constructor chosen. The no-argument form uses
 * LimitRecord's default, and each other overload passes a different message type's default
 * instance to the superclass.
 */
package app.proto;

public final class ProtoRequestMessage extends ProtoMessageBuilder implements RecordOrBuilder {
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
