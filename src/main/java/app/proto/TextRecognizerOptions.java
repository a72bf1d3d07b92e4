/*
 * Builder bound to the type-info message's default instance; the anchor overload ignores its
 * argument and delegates to the no-argument constructor.
 */
package app.proto;

public final class TextRecognizerOptions extends ProtoMessageBuilderFive {
   public TextRecognizerOptions() {
      super(TypeInfo.defaultInstance());
   }

   public TextRecognizerOptions(anchors.Anchor anchor) {
      this();
   }
}
