/*
 * Defines a message type that is created, described and looked up through one dispatch method
 * keyed by an integer operation code. A shared default instance is built and registered with the
 * base class when the class loads. New instances start with an empty text string, an integer field
 * of -1, and two list fields that hold the same empty list.
 */
package app.proto;

public final class BoundingBoxInfo extends GeneratedMessageBase implements RecordOrBuilder {
   private static final BoundingBoxInfo DEFAULT_INSTANCE;
   private int bitField;
   private ProtoList matrix_;
   private ProtoList points_;
   private float score_;
   private String text_;
   private int textInt_;

   public BoundingBoxInfo() {
      this.text_ = "";
      this.textInt_ = -1;
      this.matrix_ = MutableArrayList.EMPTY;
      // After construction both list fields refer to the same shared empty list constant.
      this.points_ = this.matrix_;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg) {
      // Codes are shifted down by one. Code 1 returns the initialized flag 1, 3 the message
      // description, 4 a new instance, 5 a compatibility adapter built from two nulls, and 6 the
      // default instance. Code 2 and any unlisted code return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
         case 3:
            return new BoundingBoxInfo();
         case 4:
            return new CompatAdapter((androidx.biometric.f0_2)null, (android.support.v4.media.a_2)null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static BoundingBoxInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new BoundingBoxInfo();
      GeneratedMessageBase.registerDefaultInstance(BoundingBoxInfo.class, DEFAULT_INSTANCE);
   }
}
