package app.proto;

public final class ProtoWrapper extends GeneratedMessageLiteBuilder implements MessageLiteOrBuilder {
    public ProtoWrapper() {
        super(WrapperDefaults.getDefault());
    }

    public ProtoWrapper(qrcode.QrCodeWriter qrCodeWriter) {
        super(WrapperDefaults.getDefault());
    }
}
