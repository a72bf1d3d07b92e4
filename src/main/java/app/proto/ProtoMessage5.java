/*
 * Message type holding a record plus lower and upper doubles, with one default instance registered
 * when the class loads.
 */
package app.proto;

public final class ProtoMessage5 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessage5 DEFAULT_INSTANCE;
   private LabeledRecord record;
   private double lower;
   private double upper;

   static {
      ProtoMessage5 instance = new ProtoMessage5();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage5.class, instance);
   }

   public ProtoMessage5() {
   }

   public static ProtoMessage5 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 1 returns the constant 1 rather than a stored flag. Shifted codes 3 to 6 give layout
      // info, a new instance, a builder and the default instance; any other code returns null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage5();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
