/*
 * Message type with float geometry fields, two byte-string texts and two nested messages, reached
 * through one shared default instance. The static block creates that instance and registers it
 * with GeneratedMessageBase under this class before any caller can use it. dynamicMethod answers
 * the runtime's requests for schema info, new instances, a builder or the default. It also reads
 * and records the initialization flag.
 */
package app.proto;

public final class ProtoMessageA extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageA DEFAULT_INSTANCE;
   private int bitField0;
   private float height;
   /**
    * Starts at 2, neither 0 nor 1, so reading the flag before any set call returns 2.
    */
   private byte memoizedIsInitialized = 2;
   private float opacity;
   private float pivotX;
   private float pivotY;
   private LiteralByteString subtitle;
   private LiteralByteString title;
   private SingleStringMessage style;
   private float rotation;
   private NestedMessage transform;
   private float width;

   static {
      ProtoMessageA instance = new ProtoMessageA();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageA.class, instance);
   }

   public ProtoMessageA() {
      LiteralByteString empty = LiteralByteString.EMPTY;
      this.title = empty;
      this.subtitle = empty;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance;
   // any other value records the initialization state
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Case labels are the method number minus one: a call with method 1 lands on case 0 and
      // returns the flag, and method 3 lands on case 2 and builds the schema info.
      switch(method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 1:
      default:
         byte initialized;
         if (arg == null) {
            initialized = 0;
         } else {
            initialized = 1;
         }
         // A null argument stores 0 and any non-null argument stores 1; the call itself returns
         // null.
         this.memoizedIsInitialized = (byte)initialized;
         return null;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", ""});
      case 3:
         return new ProtoMessageA();
      case 4:
         // The builder here is a ProtoMessageBuilderTwo made with two null arguments, not one
         // seeded with DEFAULT_INSTANCE.
         return new ProtoMessageBuilderTwo(null, null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static ProtoMessageA getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
