package app.proto;

// Each constructor starts from a different message type; the unused parameters only tell the overloads apart.
public final class RequestBuilder2 extends ProtoMessageBuilder implements RecordOrBuilder {
  public RequestBuilder2() {
    super(NamedPairMessage.getDefaultInstance());
  }

  public RequestBuilder2(Tag.L1 holder) {
    super(TextPositionMessage.getDefaultInstance());
  }

  public RequestBuilder2(Tag.L1 holder, Tag.A helper, Tag.A secondHelper) {
    super(ItemListMessage.getDefaultInstance());
  }

  public RequestBuilder2(Tag.L1 holder, Tag.B config) {
    super(RecordMessage.getDefaultInstance());
  }

  public RequestBuilder2(Tag.L1 holder, Tag.C info) {
    super(MetricRecord.getDefaultInstance());
  }

  public RequestBuilder2(Tag.L2 reference, Tag.A helper) {
    super(ScaleSettings.getDefaultInstance());
  }
}
