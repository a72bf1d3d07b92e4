package app.proto;

public final class DefaultOptions extends ProtoMessageBuilderFive {
}
