package app.proto;

public final class DefaultInstanceHolderC extends ProtoMessageBuilder implements RecordOrBuilder {
    public DefaultInstanceHolderC(Tag.L1 builder, Tag.A holder) {
        super(ResultRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderC(Tag.L1 builder, Tag.A holder, Tag.A other) {
        super(LevelSettings.getDefaultInstance());
    }

    public DefaultInstanceHolderC(Tag.L1 builder, Tag.C holder) {
        super(ServerConfig.getDefaultInstance());
    }
}
