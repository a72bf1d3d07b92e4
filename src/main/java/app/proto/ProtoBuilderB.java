package app.proto;

public final class ProtoBuilderB extends ProtoMessageBuilder implements RecordOrBuilder {
}
