package app.proto;

public final class ConfigMessageBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
   public ConfigMessageBuilder(Tag.L1 marker) {
      super(ConfigMessage2.getDefaultInstance());
   }

   public ConfigMessageBuilder(Tag.L1 marker, Tag.A variant) {
      super(ConfigMessage3.getDefaultInstance());
   }

   public ConfigMessageBuilder(Tag.L1 marker, Tag.A variant, Tag.A option) {
      super(RecordMessage.getDefaultInstance());
   }

   public ConfigMessageBuilder(Tag.L1 marker, Tag.A variant, Tag.B option) {
      super(ProtoMessageG2.defaultInstance());
   }

   public ConfigMessageBuilder(Tag.L1 marker, Tag.A variant, Tag.C option) {
      super(ProtoWithStrings.getDefaultInstance());
   }

   public ConfigMessageBuilder(Tag.L2 marker) {
      super(OptionsMessage.getDefaultInstance());
   }
}
