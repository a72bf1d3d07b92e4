package app.proto;

public final class ProtoMessageBuilderTwo extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderTwo(Tag.L1 marker, Tag.A extra)
    {
        super(ProtoMessageA.getDefaultInstance());
    }
}
