package app.proto;

public final class ProtoBuilderE extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderE(Tag.L1 writer) {
      super(ProtoMessageNine.getDefaultInstance());
   }

   public ProtoBuilderE(Tag.L1 writer, Tag.B tag) {
      super(ScaleSettingsLite.getDefaultInstance());
   }

   public ProtoBuilderE(Tag.L2 variant) {
      super(ProtoMessageSixteen.getDefaultInstance());
   }

   public ProtoBuilderE(Tag.L3 sanitizer) {
      super(BoundsSettings.getDefaultInstance());
   }
}
