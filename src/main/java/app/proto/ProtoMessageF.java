/*
 * Message with flags, numbers, a payload object and three nested messages, held through a default
 * instance registered with GeneratedMessageBase when the class loads. dynamicMethod answers the
 * runtime with schema info, new instances, a builder seeded from the default, or the default
 * itself. Unlike the messages that always report 1, it stores an initialization flag that case 0
 * reads back and case 1 or unknown methods overwrite.
 */
package app.proto;

public final class ProtoMessageF extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageF DEFAULT_INSTANCE;
   private int bitField0;
   private int size;
   private byte memoizedIsInitialized;
   private int cachedSize;
   private Object payload;
   private int number;
   private boolean flagA;
   private ProtoMessageThirteen detail;
   private NestedMessage mode;
   private DoubleFloatMessage measure;
   private boolean flagB;
   private boolean flagC;
   private boolean flagD;
   private float scale;
   private float ratio;
   private boolean flagE;

   static {
      ProtoMessageF instance = new ProtoMessageF();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageF.class, instance);
   }

   public ProtoMessageF() {
      this.size = 0;
      this.memoizedIsInitialized = (byte)2;
      // Only these three fields get starting values, with cachedSize at -1 and the flag at 2; all
      // others keep Java defaults of zero, false or null.
      this.cachedSize = -1;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance;
   // any other value records the initialization state
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // The switch works on method minus one, so method 2 or any method outside 1 to 6 lands on
      // the branch that records the flag.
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

         // A non-null argument records 1 and null records 0, replacing the starting 2.
         this.memoizedIsInitialized = (byte)initialized;
         return null;
      case 2:
         // The schema array has seventeen entries, naming NestedMessage.class fourth and
         // ProtoLarge.class last.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", NestedMessage.class, "", "", "", "", "", "", "", "", "", "", "", "", ProtoLarge.class});
      case 3:
         return new ProtoMessageF();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static ProtoMessageF getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
