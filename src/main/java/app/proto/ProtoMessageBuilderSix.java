package app.proto;

public final class ProtoMessageBuilderSix extends ProtoMessageBuilderFive {
}
