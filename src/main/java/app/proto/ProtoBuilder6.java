/*
 * Builder whose constructors each start the ProtoMessageBuilder superclass from a different
 * message type's default instance. Only the parameters' static types matter, so callers pick a
 * message by passing a typed null; for example, (VariantTag) null alone selects ProtoWithStrings2,
 * and adding a c_2 selects RegionConfig.
 */
package app.proto;

public final class ProtoBuilder6 extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilder6() {
      super(BackUpSelection.getDefaultInstance());
   }

   public ProtoBuilder6(androidx.biometric.j0_2 marker) {
      super(OptionsEntryMessage.getDefaultInstance());
   }

   public ProtoBuilder6(core.VariantTag marker) {
      super(ProtoWithStrings2.getDefaultInstance());
   }

   public ProtoBuilder6(core.VariantTag marker, android.support.v4.media.a_2 variant) {
      super(EmptyStringMessage.getDefaultInstance());
   }

   public ProtoBuilder6(core.VariantTag marker, android.support.v4.media.b_2 variant) {
      super(RenderOptionsMessage.getDefaultInstance());
   }

   public ProtoBuilder6(core.VariantTag marker, android.support.v4.media.c_2 variant) {
      super(RegionConfig.getDefaultInstance());
   }

   public ProtoBuilder6(common.ItemTag marker) {
      super(SettingsEntryMessage.getDefaultInstance());
   }
}
