/*
 * Declares a message that holds one list of nested messages, starting empty. Its dispatch method
 * supplies the description, new instances, builders and a default instance registered at class
 * load.
 */
package app.proto;

public final class LabelInfo extends GeneratedMessageBase implements RecordOrBuilder {
   private static final LabelInfo DEFAULT_INSTANCE;
   private ProtoList items_;

   public LabelInfo() {
      this.items_ = MutableArrayList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 1 always reports 1, 3 gives a description naming the element class, 4 a new empty
      // instance, 5 a builder over the default instance, and 6 the default. Code 2 and any other
      // code return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", NestedMessage.class});
         case 3:
            return new LabelInfo();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static LabelInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new LabelInfo();
      GeneratedMessageBase.registerDefaultInstance(LabelInfo.class, DEFAULT_INSTANCE);
   }
}
