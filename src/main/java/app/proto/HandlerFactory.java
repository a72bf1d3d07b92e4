package app.proto;

public final class HandlerFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public HandlerFactory(Tag.L1 handlerArg, Tag.A sessionTokenImplBase) {
        super(IntStringObjectMessage.getDefaultInstance());
    }

    public HandlerFactory(Tag.L2 accountInfoCallback) {
        super(ProtoWithMap.getDefaultInstance());
    }
}
