package app.proto;

public final class ProtoViewWrapper extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoViewWrapper(Tag.L1 authHandler) {
        super(ValueListMessage.getDefaultInstance());
    }
}
