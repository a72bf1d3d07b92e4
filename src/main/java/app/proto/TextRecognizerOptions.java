package app.proto;

public final class TextRecognizerOptions extends ExtendableMessageBuilder {
   public TextRecognizerOptions() {
      super(TypeInfo.defaultInstance());
   }

   public TextRecognizerOptions(anchors.Anchor anchor) {
      this();
   }
}
