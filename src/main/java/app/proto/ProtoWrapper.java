/*
 * Builder whose two constructors both start from WrapperDefaults.getDefault(); the QrCodeWriter
 * argument goes unused.
 */
package app.proto;

public final class ProtoWrapper extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoWrapper() {
        super(WrapperDefaults.getDefault());
    }

    public ProtoWrapper(qrcode.QrCodeWriter qrCodeWriter) {
        super(WrapperDefaults.getDefault());
    }
}
