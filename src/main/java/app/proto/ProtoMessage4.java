/*
 * Message type whose one shared default instance is created and registered when the class loads.
 * dynamicMethod dispatches on a numeric code to return that default instance, a new empty
 * instance, a builder, field-layout info or a memoized initialization flag. Its default case
 * records that flag, and getInner falls back to NestedMessage's default instance when inner is
 * unset.
 */
package app.proto;

public final class ProtoMessage4 extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessage4 DEFAULT_INSTANCE;
   private int bitField0;
   private NestedMessage inner;
   /**
    * Starts at 2, a value the default case of dynamicMethod never writes, since that case stores
    * only 0 or 1.
    */
   private byte memoizedIsInitialized = 2;
   private ProtoList payload;

   static {
      ProtoMessage4 instance = new ProtoMessage4();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage4.class, instance);
   }

   public ProtoMessage4() {
      // Starts as the shared MutableArrayList.EMPTY list rather than a new list per instance.
      this.payload = MutableArrayList.EMPTY;
   }

   public static ProtoMessage4 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ProtoMessage4 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final NestedMessage getInner() {
      NestedMessage value = this.inner;
      if (value == null) {
         value = NestedMessage.getDefaultInstance();
      }

      return value;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Codes are shifted down by one, so code 1 reads the flag, 3 builds layout info, 4 a new
      // instance, 5 a builder and 6 the default instance.
      switch(method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            arg = new Object[]{"", "", TimingMessage.class, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])arg);
         case 3:
            return new ProtoMessage4();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Any other code, including 2, sets the flag to 1 when arg is non-null and to 0 when
            // it is null, then returns null.
            int initialized;
            if (arg == null) {
               initialized = 0;
            } else {
               initialized = 1;
            }

            this.memoizedIsInitialized = (byte)initialized;
            return null;
      }
   }
}
