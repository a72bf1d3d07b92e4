package app.proto;

public final class MessageBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
    public MessageBuilder(Tag.L1 selector) {
        super(ScoredMessage.getDefaultInstance());
    }

    public MessageBuilder(Tag.L2 sink) {
        super(ToleranceSettings.getDefaultInstance());
    }

    public MessageBuilder(Tag.L2 sink, Tag.B virtualizer) {
        super(MappedMessage.getDefaultInstance());
    }

    public MessageBuilder(Tag.L2 sink, Tag.C writer) {
        super(SettingsMessage.getDefaultInstance());
    }

    public MessageBuilder(Tag.L2 sink, Tag.A size, Tag.A offset) {
        super(CounterMessage.getDefaultInstance());
    }

    public MessageBuilder() {
        super(ProtoMessageFour.getDefaultInstance());
    }
}
