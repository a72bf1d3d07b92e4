/*
 * Message with a name, a label, a kind, nested header and footer messages, an entry and three
 * lists, reached through a default instance registered with GeneratedMessageBase when the class
 * loads. dynamicMethod gives the runtime schema info, new instances, a builder seeded from the
 * default, or the default. It also reads and records a stored initialization flag.
 */
package app.proto;

public final class ProtoMessageH extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageH DEFAULT_INSTANCE;
   private int bitField0;
   private int total;
   private byte memoizedIsInitialized;
   private ProtoList tags;
   private LiteralByteString name;
   private NestedMessage footer;
   private ProtoMessageSixteen entry;
   private ProtoList items;
   private int kind;
   private ProtoList extras;
   private NestedMessage header;
   private String label;

   static {
      ProtoMessageH instance = new ProtoMessageH();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageH.class, instance);
   }

   public ProtoMessageH() {
      LiteralByteString empty = LiteralByteString.EMPTY;
      // The flag starts at 2 and stays there until a set call through dynamicMethod replaces it
      // with 0 or 1.
      this.memoizedIsInitialized = (byte)2;
      this.name = empty;
      this.label = "";
      this.items = MutableArrayList.EMPTY;
      // All three list fields end up pointing at the same shared MutableArrayList.EMPTY object,
      // not at three separate lists.
      ProtoList emptyList = this.items;
      this.tags = emptyList;
      this.extras = emptyList;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance;
   // any other value records the initialization state
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Method 1 maps to case 0 and returns the flag; method 2, and any value outside 1 to 6,
      // reaches the branch that stores 0 for a null argument and 1 otherwise.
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

         this.memoizedIsInitialized = (byte)initialized;
         return null;
      case 2:
         // The fourteen-entry schema array names NestedMessage.class twice and
         // ProtoStatusMessage.class once among its string entries.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", NestedMessage.class, "", "", NestedMessage.class, "", "", "", ProtoStatusMessage.class, "", ""});
      case 3:
         return new ProtoMessageH();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static ProtoMessageH getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
