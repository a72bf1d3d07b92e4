package app.proto;

public final class ProtoRequestMessage extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoRequestMessage() {
        super(LimitRecord.getDefaultInstance());
    }
}
