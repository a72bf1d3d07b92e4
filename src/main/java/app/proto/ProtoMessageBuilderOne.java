/*
 * Builder overloads over ProtoMessageBuilder: the no-argument form starts from OneFieldMessage,
 * and every other form takes a j0_2 first, with the types and order of the following arguments
 * picking one of eight other default instances.
 */
package app.proto;

public final class ProtoMessageBuilderOne extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderOne() {
        super(OneFieldMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag) {
        super(ThreeFieldMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.a_2 first) {
        super(SingleStringMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.a_2 first, android.support.v4.media.a_2 second) {
        super(IdMessage.getDefaultInstance());
    }

    /**
     * Order counts: (j0_2, a_2, b_2) starts from ActionMessage, while (j0_2, b_2, a_2) below
     * starts from SequenceMessage.
     */
    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.a_2 first, android.support.v4.media.b_2 second) {
        super(ActionMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.a_2 first, android.support.v4.media.c_2 second) {
        super(ServiceRecord.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.b_2 first) {
        super(AppStorage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.b_2 first, android.support.v4.media.a_2 second) {
        super(SequenceMessage.getDefaultInstance());
    }

    /**
     * A lone c_2 after the tag gives DeviceConfigMessage, unlike (j0_2, a_2, c_2), which gives
     * ServiceRecord.
     */
    public ProtoMessageBuilderOne(androidx.biometric.j0_2 tag, android.support.v4.media.c_2 first) {
        super(DeviceConfigMessage.getDefaultInstance());
    }
}
