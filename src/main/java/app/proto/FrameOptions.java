package app.proto;

public final class FrameOptions extends ExtendableMessageBuilder {
   public FrameOptions() {
      super(ContainerMessage.defaultInstance());
   }
}
