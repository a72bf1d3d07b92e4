package app.proto;

// The constructor parameter only selects which default instance the builder starts from.
public final class ConfigMessageBuilderA extends ProtoMessageBuilder
        implements RecordOrBuilder {
    public ConfigMessageBuilderA(Tag.L1 unused) {
        super(ProtoTimeoutConfig.getDefaultInstance());
    }

    public ConfigMessageBuilderA(Tag.L2 unused) {
        super(AccessPointMessage.getDefaultInstance());
    }
}
