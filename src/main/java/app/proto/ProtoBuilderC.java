package app.proto;

public final class ProtoBuilderC extends ProtoMessageBuilderFive {
}
