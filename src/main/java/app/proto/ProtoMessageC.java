/*
 * Message holding two longs, a byte-string label and a list. It keeps one shared default instance,
 * registered with GeneratedMessageBase when the class loads. dynamicMethod hands out schema info,
 * fresh instances, a builder seeded from that default, or the default itself.
 */
package app.proto;

public final class ProtoMessageC extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageC DEFAULT_INSTANCE;
   private long firstValue;
   private long secondValue;
   private LiteralByteString label;
   private ProtoList values;

   static {
      ProtoMessageC instance = new ProtoMessageC();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageC.class, instance);
   }

   public ProtoMessageC() {
      LiteralByteString empty = LiteralByteString.EMPTY;
      this.label = empty;
      // The field starts as the shared MutableArrayList.EMPTY rather than a new list, so every
      // fresh message and the default instance point at the same empty list.
      this.values = MutableArrayList.EMPTY;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         // The schema array is rebuilt on each call, with IntStringMessage.class as its fifth and
         // last entry.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", IntStringMessage.class});
      case 3:
         return new ProtoMessageC();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static ProtoMessageC getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
