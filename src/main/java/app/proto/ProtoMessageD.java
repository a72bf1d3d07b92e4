/*
 * Message with a level and two strings, reached through a default instance registered with
 * GeneratedMessageBase when the class loads. dynamicMethod supplies schema info, new instances, a
 * builder seeded from that default, or the default itself, and always reports itself initialized.
 */
package app.proto;

public final class ProtoMessageD extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ProtoMessageD DEFAULT_INSTANCE;
   private int bitField0;
   private int level;
   private String name;
   private String description;

   static {
      ProtoMessageD instance = new ProtoMessageD();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageD.class, instance);
   }

   public ProtoMessageD() {
      String empty = "";
      this.name = empty;
      this.description = empty;
      // level starts at 1, so the default instance reports 1 rather than 0; name and description
      // both start as the empty string.
      this.level = 1;
   }

   // 0: initialization state, 2: schema info, 3: new message, 4: builder, 5: default instance
   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Overwriting the argument first means case 1 and any unknown method return null whatever
      // was passed in.
      arg = null;
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
         return arg;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", RangeCheck0To3.INSTANCE});
      case 3:
         return new ProtoMessageD();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return arg;
      }
   }

   public static ProtoMessageD getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
