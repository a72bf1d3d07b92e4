/*
 * Message type with two strings and a list whose layout info names NestedMessage. Its one default
 * instance is registered when the class loads.
 */
package app.proto;

public final class ProtoMessage9 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessage9 DEFAULT_INSTANCE;
   private String name;
   private ProtoList payload;
   private String tag;

   static {
      ProtoMessage9 instance = new ProtoMessage9();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage9.class, instance);
   }

   public ProtoMessage9() {
      this.name = "";
      // The list starts as the shared MutableArrayList.EMPTY, and both strings start empty.
      this.payload = MutableArrayList.EMPTY;
      this.tag = "";
   }

   public static ProtoMessage9 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            arg = new Object[]{"", "", NestedMessage.class, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage9();
         case 4:
            // Here a builder comes from ProtoBuilderD, with the typed null choosing its BuilderTag
            // overload, instead of from a plain ProtoMessageBuilder.
            return new ProtoBuilderD((shared.BuilderTag) null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
