package app.proto;

public final class ProtoMessage8 extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final ProtoMessage8 DEFAULT_INSTANCE;
   private String name;
   private float ratio;
   private String tag;

   static {
      ProtoMessage8 instance = new ProtoMessage8();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage8.class, instance);
   }

   public ProtoMessage8() {
      this.name = "";
      this.tag = "";
   }

   public static ProtoMessage8 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dispatch(int method, Object arg) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage8();
         case 4:
            return new SharedMessageBuilder((androidx.lifecycle.f0_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
