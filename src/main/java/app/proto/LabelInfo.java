package app.proto;

public final class LabelInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final LabelInfo DEFAULT_INSTANCE;
   private ProtobufList items_;

   public LabelInfo() {
      this.items_ = ProtobufArrayList.EMPTY_LIST;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", LabelEntry.class});
         case 3:
            return new LabelInfo();
         case 4:
            return new SharedMessageBuilder((bindings.Binding)null, (android.support.v4.media.c_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static LabelInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new LabelInfo();
      GeneratedMessageLite.registerDefaultInstance(LabelInfo.class, DEFAULT_INSTANCE);
   }
}
