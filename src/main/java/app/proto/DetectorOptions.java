/*
 * Builder whose constructor overload chooses which message default instance it wraps. The extra
 * parameters only select the overload and are never read, so callers may pass null.
 */
package app.proto;

public final class DetectorOptions extends ProtoMessageBuilder implements RecordOrBuilder {
   public DetectorOptions() {
      super(TypedListMessage.getDefaultInstance());
   }

   public DetectorOptions(groups.Group group) {
      super(IntStringEnumMessage.getDefaultInstance());
   }

   public DetectorOptions(groups.Group group, android.support.v4.media.a_2 marker) {
      super(FeatureSettings.getDefaultInstance());
   }

   public DetectorOptions(groups.Group group, android.support.v4.media.b_2 marker) {
      super(ScriptSettings.getDefaultInstance());
   }
}
