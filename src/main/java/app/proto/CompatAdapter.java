package app.proto;

public final class CompatAdapter extends ProtoMessageBuilder implements RecordOrBuilder {
    public CompatAdapter(Tag.L1 param) {
        super(SimpleMessage.getDefaultInstance());
    }

    public CompatAdapter(Tag.L2 arg1, Tag.A arg2) {
        super(BoundingBoxInfo.getDefaultInstance());
    }

    public CompatAdapter() {
        super(ListMessage2.getDefaultInstance());
    }
}
