package app.proto;

public final class ListenerFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ListenerFactory() {
        super(ProtoWithBoolOnly.getDefaultInstance());
    }

    public ListenerFactory(Tag.L1 configHolder) {
        super(ConfigMessage4.getDefaultInstance());
    }

    public ListenerFactory(Tag.L2 codecUtils, Tag.A sessionTokenImplBase) {
        super(ListMessage.getDefaultInstance());
    }
}
