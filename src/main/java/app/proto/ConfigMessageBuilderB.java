package app.proto;

// The constructor parameters only select which default instance the builder starts from.
public final class ConfigMessageBuilderB extends ProtoMessageBuilder
        implements RecordOrBuilder {
    public ConfigMessageBuilderB(Tag.L1 unused) {
        super(ComplexRecord.getDefaultInstance());
    }

    public ConfigMessageBuilderB(Tag.L2 unused) {
        super(ProtoWithBool.getDefaultInstance());
    }
}
