package app.proto;

public final class DetectorOptions extends ProtoMessageBuilder implements RecordOrBuilder {
   public DetectorOptions() {
      super(TypedListMessage.getDefaultInstance());
   }

   public DetectorOptions(Tag.L1 group) {
      super(IntStringEnumMessage.getDefaultInstance());
   }
}
