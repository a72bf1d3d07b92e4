package app.proto;

public final class RequestBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
    // The constructor arguments are never read; their types only select the message the builder starts from.
    public RequestBuilder(Tag.L1 defaultInstance, Tag.A registry) {
        super(EmptyMessage.getDefaultInstance());
    }

    public RequestBuilder(Tag.L1 defaultInstance, Tag.B options) {
        super(OptionsMessage.getDefaultInstance());
    }

    public RequestBuilder(Tag.L1 defaultInstance, Tag.C settings) {
        super(PayloadMessage.getDefaultInstance());
    }
}
