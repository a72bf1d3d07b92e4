/*
 * Declares a message with three int fields, a list field and a presence bit field; its description
 * includes an open-enum verifier. The dispatch method returns a new converter factory in the
 * builder slot. A default instance is registered when the class loads.
 */
package app.proto;

public final class SmallIntMessage extends GeneratedMessageBase implements RecordOrBuilder {
   private static final SmallIntMessage DEFAULT_INSTANCE;
   private int bitField;
   private ProtoList byteList_;
   private int intA_;
   private int intB_;
   private int intC_;

   public SmallIntMessage() {
      this.byteList_ = MutableArrayList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 1 returns 1, 3 the description, 4 a new instance, 5 a new ConverterFactory, and 6 the
      // default instance. Code 2 and any other code return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", OpenEnumVerifier.INSTANCE, "", "", ""});
         case 3:
            return new SmallIntMessage();
         case 4:
            return new ConverterFactory();
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static SmallIntMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new SmallIntMessage();
      GeneratedMessageBase.registerDefaultInstance(SmallIntMessage.class, DEFAULT_INSTANCE);
   }
}
