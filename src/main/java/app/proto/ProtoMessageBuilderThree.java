package app.proto;


public final class ProtoMessageBuilderThree extends ProtoMessageBuilder implements RecordOrBuilder {
}
