/*
 * Builder whose constructor overload chooses which message default instance it wraps. The
 * parameter values are never read and only pick the overload. This is why the scale-options and
 * text-block messages construct it with null arguments.
 */
package app.proto;

public final class ImageOptions extends ProtoMessageBuilder implements RecordOrBuilder {
   public ImageOptions() {
      super(ImageRequest.getDefaultInstance());
   }

   public ImageOptions(tags.Tag tag) {
      super(ScaleOptions.getDefaultInstance());
   }

   public ImageOptions(tokens.Token token) {
      super(ModelSettings.getDefaultInstance());
   }

   public ImageOptions(tokens.Token token, android.support.v4.media.a_2 scaleSettingsMessage) {
      super(ScaleSettingsMessage.getDefaultInstance());
   }

   public ImageOptions(tokens.Token token, android.support.v4.media.b_2 flagRecord) {
      super(FlagRecord.getDefaultInstance());
   }

   public ImageOptions(tokens.Token token, android.support.v4.media.c_2 textBlockInfo) {
      super(TextBlockInfo.getDefaultInstance());
   }

   public ImageOptions(keys.Key key) {
      super(RecognizerConfig.getDefaultInstance());
   }
}
