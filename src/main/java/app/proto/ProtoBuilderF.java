/*
 * ProtoMessageBuilderFive builder that starts from ProtoMessageTwentyEight's default instance.
 */
package app.proto;

public final class ProtoBuilderF extends ProtoMessageBuilderFive {
   public ProtoBuilderF() {
      super(ProtoMessageTwentyEight.defaultInstance());
   }
}
