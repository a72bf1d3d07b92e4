/*
 * Message type holding minimum and maximum floats with a bit field, and one default instance
 * registered when the class loads.
 */
package app.proto;

public final class ProtoMessageF2 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageF2 DEFAULT_INSTANCE;
   private int bitField0;
   private float maxValue;
   private float minValue;

   static {
      ProtoMessageF2 instance = new ProtoMessageF2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageF2.class, instance);
   }

   /**
    * Both floats keep Java's default of 0.
    */
   public ProtoMessageF2() {
   }

   public static ProtoMessageF2 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // For example, code 6 maps to case 5 and returns the shared default instance, and code 1
      // always answers 1. Unlisted codes return null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessageF2();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
