package app.proto;

public final class ProtoMessageBuilderOne extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderOne() {
        super(OneFieldMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(Tag.L1 tag) {
        super(ThreeFieldMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(Tag.L1 tag, Tag.A first) {
        super(SingleStringMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(Tag.L1 tag, Tag.A first, Tag.B second) {
        super(ActionMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderOne(Tag.L1 tag, Tag.A first, Tag.C second) {
        super(ServiceRecord.getDefaultInstance());
    }
}
