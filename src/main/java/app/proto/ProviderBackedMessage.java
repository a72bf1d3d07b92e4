/*
 * Builder that picks its seed default message purely by constructor overload. With no arguments it
 * uses ProtoScoreConfig, and the other six overloads select ScoreEntry, PolicyConfig, RangeConfig,
 * TrackingSettings, LabelSettings or ScoreDetails. None of the parameters is stored or read.
 */
package app.proto;

public final class ProviderBackedMessage extends ProtoMessageBuilder
		implements RecordOrBuilder {

	public ProviderBackedMessage() {
		super(ProtoScoreConfig.getDefaultInstance());
	}

	public ProviderBackedMessage(com.google.gson.internal.h provider, android.support.v4.media.a_2 marker) {
		super(ScoreEntry.getDefaultInstance());
	}

	public ProviderBackedMessage(com.google.gson.internal.h provider, android.support.v4.media.b_2 marker) {
		super(PolicyConfig.getDefaultInstance());
	}

	public ProviderBackedMessage(com.google.gson.internal.j provider) {
		super(RangeConfig.getDefaultInstance());
	}

	public ProviderBackedMessage(com.google.gson.internal.j provider, android.support.v4.media.a_2 marker) {
		super(TrackingSettings.getDefaultInstance());
	}

	public ProviderBackedMessage(com.google.gson.internal.j provider, android.support.v4.media.b_2 marker) {
		super(LabelSettings.getDefaultInstance());
	}

	public ProviderBackedMessage(androidx.lifecycle.f0_2 owner) {
		super(ScoreDetails.getDefaultInstance());
	}
}
