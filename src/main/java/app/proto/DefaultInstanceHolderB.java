package app.proto;


public final class DefaultInstanceHolderB extends ProtoMessageBuilder implements RecordOrBuilder {
}
