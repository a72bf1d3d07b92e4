package app.proto;

public final class ProtoWrapper extends ProtoMessageBuilder implements RecordOrBuilder {
}
