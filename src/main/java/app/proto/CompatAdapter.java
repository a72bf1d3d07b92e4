/*
 * Builder subclass whose four constructors differ only in which message's default instance they
 * hand to ProtoMessageBuilder, so the chosen constructor fixes the message type being built.
 */
package app.proto;

public final class CompatAdapter extends ProtoMessageBuilder implements RecordOrBuilder {
    public CompatAdapter(androidx.biometric.i0_2 param) {
        super(SimpleMessage.getDefaultInstance());
    }

    public CompatAdapter(androidx.biometric.f0_2 arg1, android.support.v4.media.a_2 arg2) {
        super(BoundingBoxInfo.getDefaultInstance());
    }

    public CompatAdapter(androidx.biometric.f0_2 arg1, android.support.v4.media.b_2 arg2) {
        super(AdapterMessage.getDefaultInstance());
    }

    public CompatAdapter() {
        super(ListMessage2.getDefaultInstance());
    }
}
