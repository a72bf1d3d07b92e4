package app.proto;

public final class ProtoMessage9 extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final ProtoMessage9 DEFAULT_INSTANCE;
   private String name;
   private ByteString payload;
   private String tag;

   static {
      ProtoMessage9 instance = new ProtoMessage9();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage9.class, instance);
   }

   public ProtoMessage9() {
      this.name = "";
      this.payload = ProtoArrayList.EMPTY;
      this.tag = "";
   }

   public static ProtoMessage9 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dispatch(int method, Object arg) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", PayloadEntryMessage.class, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage9();
         case 4:
            return new CommonMessageBuilder((base.OptionTag)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
