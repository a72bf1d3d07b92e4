package app.proto;

public final class DefaultProvider extends ProtoMessageBuilderFive {
}
