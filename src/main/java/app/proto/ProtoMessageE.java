/*
 * Message with a byte-string payload and a float weight, registered with GeneratedMessageBase
 * through a shared default instance when the class loads. dynamicMethod returns schema info, new
 * instances, a builder seeded from that default, or the default, and always reports initialized.
 */
package app.proto;

public final class ProtoMessageE extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageE DEFAULT_INSTANCE;
   private int bitField0;
   private LiteralByteString payload;
   private float weight;

   static {
      ProtoMessageE instance = new ProtoMessageE();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageE.class, instance);
   }

   public ProtoMessageE() {
      // Only the payload needs an explicit empty value; weight keeps the float default 0.
      this.payload = LiteralByteString.EMPTY;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Clearing the argument makes case 1 and unknown methods return null without reading what
      // the caller passed.
      arg = null;
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
         return arg;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
      case 3:
         return new ProtoMessageE();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return arg;
      }
   }

   public static ProtoMessageE getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
