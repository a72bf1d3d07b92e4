package app.proto;

public final class TextRecognizerOptions extends ProtoMessageBuilderFive {
   public TextRecognizerOptions(anchors.Anchor anchor) {
      this();
   }
}
