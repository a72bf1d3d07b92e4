/*
 * Declares a message with two ints and a float; the first int defaults to -1, the float to 1.0 and
 * the other int to 0. Its dispatch method hands out the description, new instances, a builder and
 * the default instance registered at class load.
 */
package app.proto;

public final class ScaleOptions extends GeneratedMessageBase implements RecordOrBuilder {
   private static final ScaleOptions DEFAULT_INSTANCE;
   private int bitField;
   private int leftInt_;
   private float rightInt_;
   private int topInt_;

   public ScaleOptions() {
      this.leftInt_ = -1;
      this.rightInt_ = 1.0F;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
         case 3:
            return new ScaleOptions();
         case 4:
            // The builder is the ImageOptions overload that takes a tag, which wraps this class's
            // default instance. The null tag only picks that overload.
            return new ImageOptions((tags.Tag)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ScaleOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new ScaleOptions();
      GeneratedMessageBase.registerDefaultInstance(ScaleOptions.class, DEFAULT_INSTANCE);
   }
}
