package app.proto;

// Each constructor starts from a different message type; the unused parameters only tell the overloads apart.
public final class ResponseBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
  public ResponseBuilder() {
    super(ConfigMessage.getDefaultInstance());
  }

  public ResponseBuilder(Tag.L1 registry) {
    super(IntStringMessage.getDefaultInstance());
  }

  public ResponseBuilder(Tag.L2 context) {
    super(DimensionMessage.getDefaultInstance());
  }

  public ResponseBuilder(Tag.L2 context, Tag.B config) {
    super(ResultMessage.getDefaultInstance());
  }

  public ResponseBuilder(Tag.L2 context, Tag.C info) {
    super(ProtoWithBytes.getDefaultInstance());
  }
}
