/*
 * A builder whose constructors each seed the parent with a different message type's default
 * instance. Which message the builder starts from is fixed by the overload chosen, because no
 * constructor reads its arguments.
 */
package app.proto;

public final class MessageBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
    /**
     * Takes a holder and one media value and starts from ExtraMessage's default instance.
     */
    public MessageBuilder(holders.ContextHolder sink, android.support.v4.media.a_2 size) {
        super(ExtraMessage.getDefaultInstance());
    }

    public MessageBuilder(sources.ProviderSource source) {
        super(SourceMessage.getDefaultInstance());
    }

    public MessageBuilder(provider.ProviderOptions selector) {
        super(ScoredMessage.getDefaultInstance());
    }

    public MessageBuilder(holders.ContextHolder sink) {
        super(ToleranceSettings.getDefaultInstance());
    }

    public MessageBuilder(holders.ContextHolder sink, android.support.v4.media.b_2 virtualizer) {
        super(MappedMessage.getDefaultInstance());
    }

    public MessageBuilder(holders.ContextHolder sink, android.support.v4.media.c_2 writer) {
        super(SettingsMessage.getDefaultInstance());
    }

    /**
     * The three-argument overload starts from CounterMessage, while the two-argument overload
     * taking a single a_2 starts from ExtraMessage.
     */
    public MessageBuilder(holders.ContextHolder sink, android.support.v4.media.a_2 size, android.support.v4.media.a_2 offset) {
        super(CounterMessage.getDefaultInstance());
    }

    /**
     * The no-argument form starts from ProtoMessageFour's default instance.
     */
    public MessageBuilder() {
        super(ProtoMessageFour.getDefaultInstance());
    }
}
