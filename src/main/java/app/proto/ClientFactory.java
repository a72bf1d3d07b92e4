package app.proto;

public final class ClientFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ClientFactory() {
        super(ProtoWithRefs.getDefaultInstance());
    }

    public ClientFactory(Tag.L1 authHelper) {
        super(ScaleMessage.getDefaultInstance());
    }

    public ClientFactory(Tag.L2 textSanitizer) {
        super(ProtoWithFloat.getDefaultInstance());
    }

    public ClientFactory(Tag.L3 textHelper) {
        super(BytesPayload.getDefaultInstance());
    }

    public ClientFactory(Tag.L3 textHelper, Tag.B mediaMetadataCompat) {
        super(ClassRecord.getDefaultInstance());
    }

    public ClientFactory(Tag.L3 textHelper, Tag.A sessionTokenImplBase) {
        super(TaggedValueMessage.getDefaultInstance());
    }
}
