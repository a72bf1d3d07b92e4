/*
 * Declares a message of float box coordinates and sizes, a score, a string, an int position and a
 * flag, and keeps its initialization answer in a memoized byte. The defaults are an empty string,
 * position -1, width and height -1.0, and zero or false for the rest. Its dispatch method supplies
 * the description, new instances, an ImageOptions builder over its default instance, and the
 * default instance registered at class load.
 */
package app.proto;

public final class TextBlockInfo extends GeneratedMessageBase implements RecordOrBuilder {
   private static final TextBlockInfo DEFAULT_INSTANCE;
   private int bitField;
   private float bottom_;
   private boolean flag_;
   private float height_;
   private float left_;
   private byte memoizedState;
   private int position_;
   private float right_;
   private float score_;
   private float top_;
   private String value_;
   private float width_;

   public TextBlockInfo() {
      // The memoized byte starts at 2, and code 1 returns it. The default dispatch branch
      // overwrites it with 1 for a non-null argument and 0 for a null one.
      this.memoizedState = 2;
      this.value_ = "";
      this.position_ = -1;
      this.width_ = -1.0F;
      this.height_ = -1.0F;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      switch (method - 1) {
         case 0:
            return this.memoizedState;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", ""});
         case 3:
            return new TextBlockInfo();
         case 4:
            // The ImageOptions overload taking a token and a c_2 argument wraps this class's
            // default instance, and the two nulls only select that overload.
            return new ImageOptions((tokens.Token)null, (android.support.v4.media.c_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedState = arg == null ? (byte)0 : (byte)1;
            return null;
      }
   }

   public static TextBlockInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new TextBlockInfo();
      GeneratedMessageBase.registerDefaultInstance(TextBlockInfo.class, DEFAULT_INSTANCE);
   }
}
