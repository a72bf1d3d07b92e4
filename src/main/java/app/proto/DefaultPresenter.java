package app.proto;

public final class DefaultPresenter extends ProtoMessageBuilder implements RecordOrBuilder {
    public DefaultPresenter(Tag.L1 payload, Tag.A bundle) {
        super(PayloadMessage.getDefaultInstance());
    }

    public DefaultPresenter(Tag.L1 payload) {
        super(LanguageHint.getDefaultInstance());
    }

    public DefaultPresenter() {
        super(UserProfile.getDefaultInstance());
    }

    public DefaultPresenter(Tag.L2 descriptor, Tag.A bundle) {
        super(ProtoMessageEleven.getDefaultInstance());
    }

    public DefaultPresenter(Tag.L3 source) {
        super(PositionMessage.getDefaultInstance());
    }
}
