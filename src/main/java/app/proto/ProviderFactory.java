package app.proto;

public final class ProviderFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProviderFactory() {
        super(ProtoWithIntDefaults.getDefaultInstance());
    }

    public ProviderFactory(Tag.L1 providerArg, Tag.A sessionTokenImplBase) {
        super(TimeRange.getDefaultInstance());
    }
}
