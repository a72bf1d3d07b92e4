package app.proto;

public final class ProtoBuilderF extends ProtoMessageBuilderFive {
}
