package app.proto;

public final class ProtoBuilder6 extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilder6(Tag.L1 marker, Tag.A variant) {
      super(EmptyStringMessage.getDefaultInstance());
   }

   public ProtoBuilder6(Tag.L1 marker, Tag.B variant) {
      super(RenderOptionsMessage.getDefaultInstance());
   }

   public ProtoBuilder6(Tag.L1 marker, Tag.C variant) {
      super(RegionConfig.getDefaultInstance());
   }
}
