/*
 * Builder whose overloads each start ProtoMessageBuilder from a different message's default
 * instance; the arguments only select the overload and are never read. A BuilderTag alone gives
 * ProtoMessage9, adding a FirstVariant gives ProtoMessageNineteen, and the no-argument form gives
 * ProtoMessageSeventeen.
 */
package app.proto;

public final class ProtoBuilderD extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderD(shared.BuilderTag builderTag) {
      super(ProtoMessage9.defaultInstance());
   }

   public ProtoBuilderD(shared.BuilderTag builderTag, android.support.v4.media.FirstVariant tag) {
      super(ProtoMessageNineteen.getDefaultInstance());
   }

   public ProtoBuilderD(shared.BuilderTag builderTag, android.support.v4.media.SecondVariant tag) {
      super(ProtoMessageTwenty.getDefaultInstance());
   }

   public ProtoBuilderD() {
      super(ProtoMessageSeventeen.getDefaultInstance());
   }

   public ProtoBuilderD(androidx.biometric.BiometricVariant variant) {
      super(ProtoMessageEighteen.getDefaultInstance());
   }
}
