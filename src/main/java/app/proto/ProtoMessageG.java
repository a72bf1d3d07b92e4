/*
 * Message holding two TokenMessage references, reached through a shared default instance
 * registered with GeneratedMessageBase when the class loads. dynamicMethod returns schema info,
 * new instances, a builder seeded from that default, or the default, and always reports itself
 * initialized.
 */
package app.proto;

public final class ProtoMessageG extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageG DEFAULT_INSTANCE;
   private int bitField0;
   private TokenMessage primary;
   private TokenMessage secondary;

   static {
      ProtoMessageG instance = new ProtoMessageG();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageG.class, instance);
   }

   /**
    * No field is set here, so both token references start null and bitField0 starts at 0.
    */
   public ProtoMessageG() {
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // The argument is cleared up front, so case 1 and unknown methods return null regardless of
      // input.
      arg = null;
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
         return arg;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
      case 3:
         return new ProtoMessageG();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return arg;
      }
   }

   public static ProtoMessageG getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
