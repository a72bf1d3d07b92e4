package app.proto;

public final class ActionMessageBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
    public ActionMessageBuilder()
    {
        super(ActionMessage2.getDefaultInstance());
    }

    public ActionMessageBuilder(Tag.L1 marker)
    {
        super(ActionMessage2.getDefaultInstance());
    }
}
