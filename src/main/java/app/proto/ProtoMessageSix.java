package app.proto;

public final class ProtoMessageSix extends ProtoMessageBuilderFive {
}
