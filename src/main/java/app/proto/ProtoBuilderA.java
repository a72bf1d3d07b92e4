package app.proto;

public final class ProtoBuilderA extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderA(Tag.L1 variant) {
      super(ExtraInfoMessage.getDefaultInstance());
   }

   public ProtoBuilderA(Tag.L2 variant) {
      super(ProtoMessageEleven.getDefaultInstance());
   }

   public ProtoBuilderA(Tag.L3 variant) {
      super(ProtoMessageTwelve.getDefaultInstance());
   }

   public ProtoBuilderA(Tag.L4 option) {
      super(ConfigMessage2.getDefaultInstance());
   }

   public ProtoBuilderA(Tag.L5 variant, Tag.A tag) {
      super(ProtoMessageFourteen.getDefaultInstance());
   }

   public ProtoBuilderA(Tag.L5 variant, Tag.C tag) {
      super(ProtoMessageFifteen.getDefaultInstance());
   }
}
