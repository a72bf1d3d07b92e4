/*
 * Message of numeric range settings with a shared default instance that is registered with
 * GeneratedMessageBase when the class loads. dynamicMethod serves the runtime's requests for
 * schema info, new instances, a builder seeded from the default, or the default itself.
 */
package app.proto;

public final class ProtoMessageB extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageB DEFAULT_INSTANCE;
   private int bitField0;
   private int count;
   private boolean enabled;
   private float threshold;
   private int maxValue;
   private int minValue;

   static {
      ProtoMessageB instance = new ProtoMessageB();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageB.class, instance);
   }

   public ProtoMessageB() {
      // The default instance also gets these non-zero values, so a message that never sets them
      // reads threshold 40, max 100 and min -100 rather than zeros.
      this.threshold = 40.0F;
      this.maxValue = 100;
      this.minValue = -100;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // No initialization flag is kept. Case 0 always reports 1, and case 1 and unknown methods
      // return null without recording anything.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
      case 3:
         return new ProtoMessageB();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static ProtoMessageB getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
