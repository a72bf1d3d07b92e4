/*
 * Builder family over ProtoMessageBuilder; each constructor starts from a different default
 * instance, chosen only by the declared parameter types.
 */
package app.proto;

public final class ProtoMessageSeven extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageSeven() {
        super(TimingRecord.getDefaultInstance());
    }

    public ProtoMessageSeven(androidx.biometric.i0_2 tag) {
        super(AlternateMessage.getDefaultInstance());
    }

    public ProtoMessageSeven(androidx.biometric.i0_2 tag, android.support.v4.media.a_2 marker) {
        super(SecondMessage.getDefaultInstance());
    }

    public ProtoMessageSeven(androidx.biometric.i0_2 tag, android.support.v4.media.b_2 marker) {
        super(LabeledRecord.getDefaultInstance());
    }

    /**
     * The PairArg and a_2 pair selects NestedRecord, even though its second type matches the i0_2
     * and a_2 overload.
     */
    public ProtoMessageSeven(app.dialog.PairArg pairArg, android.support.v4.media.a_2 marker) {
        super(NestedRecord.getDefaultInstance());
    }
}
