package app.proto;

public final class ColorInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final ColorInfo DEFAULT_INSTANCE;
   private ProtobufList items_;

   public ColorInfo() {
      this.items_ = ProtobufArrayList.EMPTY_LIST;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ColorEntry.class});
         case 3:
            return new ColorInfo();
         case 4:
            return new ContactsDeleteCallback(null, null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ColorInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new ColorInfo();
      GeneratedMessageLite.registerDefaultInstance(ColorInfo.class, DEFAULT_INSTANCE);
   }
}
