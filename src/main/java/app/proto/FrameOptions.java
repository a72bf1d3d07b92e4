/*
 * Builder bound to the container message's default instance, with no further behaviour.
 */
package app.proto;

public final class FrameOptions extends ProtoMessageBuilderFive {
   public FrameOptions() {
      super(ContainerMessage.defaultInstance());
   }
}
