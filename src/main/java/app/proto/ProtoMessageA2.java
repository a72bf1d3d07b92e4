/*
 * Message type with three strings and a bit field. Its one default instance is registered when the
 * class loads, and dynamicMethod hands it out.
 */
package app.proto;

public final class ProtoMessageA2 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageA2 DEFAULT_INSTANCE;
   private int bitField0;
   private String label;
   private String name;
   private String tag;

   static {
      ProtoMessageA2 instance = new ProtoMessageA2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageA2.class, instance);
   }

   public ProtoMessageA2() {
      // All three strings start empty rather than null.
      this.name = "";
      this.tag = "";
      this.label = "";
   }

   public static ProtoMessageA2 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 1 returns the constant 1, and codes 3 to 6 give layout info, a new instance, a
      // builder and the default instance. Any other code returns null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessageA2();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
