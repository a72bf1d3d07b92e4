package app.proto;

// The constructor parameters only select which default instance the builder starts from.
public final class ConfigMessageBuilderC extends ProtoMessageBuilder
        implements RecordOrBuilder {
    public ConfigMessageBuilderC(Tag.L1 unused, Tag.A unused2) {
        super(RenderOptionsMessage.getDefaultInstance());
    }
}
