/*
 * Builder whose constructor overload picks the message default instance it starts from. Each
 * argument type selects a different message, and the argument values themselves are never read.
 * The no-argument form starts from BasicRecord's default.
 */
package app.proto;

public final class DefaultInstanceHolderA extends ProtoMessageBuilder implements RecordOrBuilder {

    public DefaultInstanceHolderA(androidx.biometric.i0_2 builder) {
        super(Rectangle.getDefaultInstance());
    }

    public DefaultInstanceHolderA(androidx.biometric.i0_2 builder, android.support.v4.media.a_2 holder) {
        super(StringFieldMessage.getDefaultInstance());
    }

    public DefaultInstanceHolderA(androidx.biometric.j0_2 builder) {
        super(ProtoWithClassRef.getDefaultInstance());
    }

    public DefaultInstanceHolderA(vision.VisionConfig builder) {
        super(ExtraRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderA() {
        super(BasicRecord.getDefaultInstance());
    }
}
