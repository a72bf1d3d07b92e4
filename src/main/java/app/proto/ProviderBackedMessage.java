package app.proto;

public final class ProviderBackedMessage extends ProtoMessageBuilder
		implements RecordOrBuilder {
	public ProviderBackedMessage() {
		super(ProtoScoreConfig.getDefaultInstance());
	}

	public ProviderBackedMessage(Tag.L1 provider, Tag.A marker) {
		super(TrackingSettings.getDefaultInstance());
	}

	public ProviderBackedMessage(Tag.L1 provider, Tag.B marker) {
		super(LabelSettings.getDefaultInstance());
	}
}
