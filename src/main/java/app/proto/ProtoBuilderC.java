/*
 * ProtoMessageBuilderFive builder that starts from ProtoMessageTwentySeven's default instance.
 */
package app.proto;

public final class ProtoBuilderC extends ProtoMessageBuilderFive {
   public ProtoBuilderC() {
      super(ProtoMessageTwentySeven.defaultInstance());
   }
}
