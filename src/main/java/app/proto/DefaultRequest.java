package app.proto;

public final class DefaultRequest extends ProtoMessageBuilderFive {
}
