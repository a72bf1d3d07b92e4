/*
 * Message type with two strings and a float ratio; its one default instance is registered when the
 * class loads.
 */
package app.proto;

public final class ProtoMessage8 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessage8 DEFAULT_INSTANCE;
   private String name;
   private float ratio;
   private String tag;

   static {
      ProtoMessage8 instance = new ProtoMessage8();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage8.class, instance);
   }

   public ProtoMessage8() {
      // Both strings start empty rather than null, while ratio keeps Java's default of 0.
      this.name = "";
      this.tag = "";
   }

   public static ProtoMessage8 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 1 returns the constant 1. Codes 3 to 6 give layout info, a new instance, a builder
      // and the default instance; any other code returns null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage8();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
