package app.proto;

public final class ProtoMessageG2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final ProtoMessageG2 DEFAULT_INSTANCE;
   private int bitField0;
   private String name;
   private ByteString payload;

   static {
      ProtoMessageG2 instance = new ProtoMessageG2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ProtoMessageG2.class, instance);
   }

   public ProtoMessageG2() {
      this.payload = ProtoArrayList.EMPTY;
      this.name = "";
   }

   public static ProtoMessageG2 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dispatch(int method, Object arg) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", RegionConfig.class, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessageG2();
         case 4:
            return new ConfigMessageBuilder((androidx.lifecycle.f0_2)null, (android.support.v4.media.a_2)null,
                    (android.support.v4.media.b_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
