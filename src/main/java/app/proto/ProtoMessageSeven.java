package app.proto;

public final class ProtoMessageSeven extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageSeven() {
        super(TimingRecord.getDefaultInstance());
    }

    public ProtoMessageSeven(Tag.L1 tag, Tag.B marker) {
        super(LabeledRecord.getDefaultInstance());
    }
}
