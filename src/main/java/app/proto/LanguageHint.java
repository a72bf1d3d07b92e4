/*
 * Declares a message with two string fields, both empty by default, plus a presence bit field. An
 * integer-coded dispatch method gives its description, new instances, a builder slot and the
 * default instance registered at class load.
 */
package app.proto;

public final class LanguageHint extends GeneratedMessageBase implements RecordOrBuilder {
   private static final LanguageHint DEFAULT_INSTANCE;
   private int bitField;
   private String script_;
   private String token_;

   public LanguageHint() {
      this.script_ = "";
      this.token_ = "";
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Code 5 returns a DefaultPresenter built with a null payload instead of a generic builder.
      // Codes 1, 3, 4 and 6 follow the usual pattern, and the rest return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new LanguageHint();
         case 4:
            return new DefaultPresenter((app.payload.Payload) null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static LanguageHint getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new LanguageHint();
      GeneratedMessageBase.registerDefaultInstance(LanguageHint.class, DEFAULT_INSTANCE);
   }
}
