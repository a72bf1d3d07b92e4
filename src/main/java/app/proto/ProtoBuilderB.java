/*
 * Builder seeded with ProtoMessageTwentySix's default instance; both constructors do the same, and
 * the marker argument only adds an overload.
 */
package app.proto;

public final class ProtoBuilderB extends ProtoMessageBuilder implements RecordOrBuilder {
   public ProtoBuilderB() {
      super(ProtoMessageTwentySix.defaultInstance());
   }

   public ProtoBuilderB(util.OverloadMarker marker) {
      super(ProtoMessageTwentySix.defaultInstance());
   }
}
