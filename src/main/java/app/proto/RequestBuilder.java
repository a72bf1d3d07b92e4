/*
 * Builder whose constructor overload decides which message's default instance the
 * ProtoMessageBuilder base starts from. The choice is made purely by parameter types: the
 * no-argument form uses BaseRequest, and the single-source forms use ConfigRequest or
 * ModelRequest. The two-argument forms use EmptyMessage, OptionsMessage or PayloadMessage.
 */
package app.proto;

public final class RequestBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
    // The constructor arguments are never read; their types only select the message the builder starts from.
    public RequestBuilder() {
        super(BaseRequest.getDefaultInstance());
    }

    public RequestBuilder(config.ConfigSource defaultInstance) {
        super(ConfigRequest.getDefaultInstance());
    }

    public RequestBuilder(model.ModelSource defaultInstance) {
        super(ModelRequest.getDefaultInstance());
    }

    public RequestBuilder(model.ModelSource defaultInstance, android.support.v4.media.a_2 registry) {
        super(EmptyMessage.getDefaultInstance());
    }

    public RequestBuilder(model.ModelSource defaultInstance, android.support.v4.media.b_2 options) {
        super(OptionsMessage.getDefaultInstance());
    }

    public RequestBuilder(model.ModelSource defaultInstance, android.support.v4.media.c_2 settings) {
        super(PayloadMessage.getDefaultInstance());
    }
}
