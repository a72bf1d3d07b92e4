package app.proto;

public final class SmallIntMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final SmallIntMessage DEFAULT_INSTANCE;
   private int bitField;
   private ProtobufList byteList_;
   private int intA_;
   private int intB_;
   private int intC_;

   public SmallIntMessage() {
      this.byteList_ = ProtobufArrayList.EMPTY_LIST;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", KindVerifier.INSTANCE, "", "", ""});
         case 3:
            return new SmallIntMessage();
         case 4:
            return new LiteMessageBuilder();
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static SmallIntMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new SmallIntMessage();
      GeneratedMessageLite.registerDefaultInstance(SmallIntMessage.class, DEFAULT_INSTANCE);
   }
}
