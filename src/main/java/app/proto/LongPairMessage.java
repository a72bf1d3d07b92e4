/*
 * Declares a message with a string key, three long fields and a presence bit field, built and
 * described through an integer-coded dispatch method. A default instance with an empty key and
 * zero longs is created and registered when the class loads.
 */
package app.proto;

public final class LongPairMessage extends GeneratedMessageBase implements RecordOrBuilder {
   private static final LongPairMessage DEFAULT_INSTANCE;
   private int bitField;
   private long endTime_;
   private String keyField_;
   private long startTime_;
   private long valueField_;

   public LongPairMessage() {
      this.keyField_ = "";
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 1 reports 1, 3 gives the description, 4 a new instance, 5 a generic builder over the
      // default instance, and 6 the default. Any other code returns null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
         case 3:
            return new LongPairMessage();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static LongPairMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new LongPairMessage();
      GeneratedMessageBase.registerDefaultInstance(LongPairMessage.class, DEFAULT_INSTANCE);
   }
}
