package app.proto;

public final class ProtoDefaultRequest extends ProtoMessageBuilderFive {
}
