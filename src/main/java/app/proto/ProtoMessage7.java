/*
 * Message type whose single default instance is registered when the class loads. Its layout info
 * refers to ProtoWithFloatDefaults and ToleranceSettings.
 */
package app.proto;

public final class ProtoMessage7 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessage7 DEFAULT_INSTANCE;
   private int bitField0;
   private int kind;
   private Object value;

   static {
      ProtoMessage7 instance = new ProtoMessage7();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage7.class, instance);
   }

   public ProtoMessage7() {
      // kind starts at 0, and value stays null until it is set.
      this.kind = 0;
   }

   public static ProtoMessage7 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // For example, code 4 maps to case 3 and returns a new empty instance. Codes 1, 3, 5 and 6
      // are likewise answered, and any other code yields null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", "", ProtoWithFloatDefaults.class, ToleranceSettings.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage7();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
