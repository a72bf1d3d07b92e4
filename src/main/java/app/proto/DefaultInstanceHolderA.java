package app.proto;

public final class DefaultInstanceHolderA extends ProtoMessageBuilder implements RecordOrBuilder {
    public DefaultInstanceHolderA(Tag.L1 builder) {
        super(Rectangle.getDefaultInstance());
    }

    public DefaultInstanceHolderA(Tag.L1 builder, Tag.A holder) {
        super(StringFieldMessage.getDefaultInstance());
    }

    public DefaultInstanceHolderA(Tag.L2 builder) {
        super(ProtoWithClassRef.getDefaultInstance());
    }
}
