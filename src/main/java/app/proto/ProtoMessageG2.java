/*
 * Message type holding a name and a list whose layout info names RegionConfig, with one default
 * instance registered when the class loads.
 */
package app.proto;

public final class ProtoMessageG2 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageG2 DEFAULT_INSTANCE;
   private int bitField0;
   private String name;
   private ProtoList payload;

   static {
      ProtoMessageG2 instance = new ProtoMessageG2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageG2.class, instance);
   }

   public ProtoMessageG2() {
      // The list starts as the shared MutableArrayList.EMPTY and the name as an empty string.
      this.payload = MutableArrayList.EMPTY;
      this.name = "";
   }

   public static ProtoMessageG2 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", RegionConfig.class, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessageG2();
         case 4:
            // The three typed nulls select the ConfigMessageBuilder overload that starts from this
            // class's own default instance. Changing any cast would select a different message
            // type.
            return new ConfigMessageBuilder((androidx.lifecycle.f0_2)null, (android.support.v4.media.a_2)null,
                    (android.support.v4.media.b_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
