/*
 * Builder whose constructor overloads each seed ProtoMessageBuilder with a different message
 * type's default instance. The arguments are never read; only their count and types choose the
 * target. A QrCodeWriter alone gives ProtoMessageNine, the no-argument form gives
 * ProtoMessageTwentyOne, and a TextSanitizer gives BoundsSettings.
 */
package app.proto;

public final class ProtoBuilderE extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderE(qr.QrCodeWriter writer) {
      super(ProtoMessageNine.getDefaultInstance());
   }

   public ProtoBuilderE(qr.QrCodeWriter writer, android.support.v4.media.FirstVariant tag) {
      super(ProtoMessageTwentyTwo.getDefaultInstance());
   }

   /**
    * With two extra tags, the type of the last one decides: a FirstVariant gives
    * ProtoMessageTwentyThree, and a SecondVariant (next overload) gives ProtoMessageTwentyFour.
    */
   public ProtoBuilderE(qr.QrCodeWriter writer, android.support.v4.media.FirstVariant tag, android.support.v4.media.FirstVariant otherTag) {
      super(ProtoMessageTwentyThree.getDefaultInstance());
   }

   public ProtoBuilderE(qr.QrCodeWriter writer, android.support.v4.media.FirstVariant tag, android.support.v4.media.SecondVariant otherTag) {
      super(ProtoMessageTwentyFour.getDefaultInstance());
   }

   public ProtoBuilderE(qr.QrCodeWriter writer, android.support.v4.media.SecondVariant tag) {
      super(ScaleSettingsLite.getDefaultInstance());
   }

   public ProtoBuilderE(qr.QrCodeWriter writer, android.support.v4.media.ThirdVariant tag) {
      super(ProtoMessageTwentyFive.getDefaultInstance());
   }

   public ProtoBuilderE() {
      super(ProtoMessageTwentyOne.getDefaultInstance());
   }

   public ProtoBuilderE(androidx.biometric.BiometricVariant variant) {
      super(ProtoMessageSixteen.getDefaultInstance());
   }

   public ProtoBuilderE(text.TextSanitizer sanitizer) {
      super(BoundsSettings.getDefaultInstance());
   }
}
