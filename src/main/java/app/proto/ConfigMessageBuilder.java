/*
 * Builder whose constructors each seed the ProtoMessageBuilder superclass with a different message
 * type's default instance. The parameters carry no data: only their static types pick the
 * overload, so callers pass typed nulls.
 */
package app.proto;

public final class ConfigMessageBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
   public ConfigMessageBuilder() {
      super(ConfigMessage1.getDefaultInstance());
   }

   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker) {
      super(ConfigMessage2.getDefaultInstance());
   }

   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker, android.support.v4.media.a_2 variant) {
      super(ConfigMessage3.getDefaultInstance());
   }

   /**
    * Differs from the next overload only in the third parameter's type (a_2 versus b_2), and that
    * type alone picks RecordMessage or ProtoMessageG2.
    */
   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker, android.support.v4.media.a_2 variant, android.support.v4.media.a_2 option) {
      super(RecordMessage.getDefaultInstance());
   }

   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker, android.support.v4.media.a_2 variant, android.support.v4.media.b_2 option) {
      // ProtoMessageG2's builder case calls this with (f0_2) null, (a_2) null, (b_2) null, so
      // changing these parameter types would send that call to another message type.
      super(ProtoMessageG2.defaultInstance());
   }

   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker, android.support.v4.media.a_2 variant, android.support.v4.media.c_2 option) {
      super(ProtoWithStrings.getDefaultInstance());
   }

   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker, android.support.v4.media.b_2 variant) {
      super(ConfigEntryMessage.getDefaultInstance());
   }

   public ConfigMessageBuilder(androidx.lifecycle.f0_2 marker, android.support.v4.media.c_2 variant) {
      super(ConfigValueMessage.getDefaultInstance());
   }

   public ConfigMessageBuilder(androidx.biometric.j0_2 marker) {
      super(OptionsMessage.getDefaultInstance());
   }
}
