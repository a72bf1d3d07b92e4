package app.proto;

public final class ProtoMessageBuilderFour extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderFour(Tag.L1 textArg) {
        super(FloatStringMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(Tag.L1 textArg, Tag.A marker) {
        super(IndexedRecordMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(Tag.L2 defaultParserRegistry) {
        super(ModelMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(Tag.L3 sourceArg) {
        super(TextSettingsMessage.getDefaultInstance());
    }
}
