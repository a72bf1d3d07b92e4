/*
 * Abstract Duplicable base whose overrides for default instance, parser, cloning, unknown fields,
 * stream merging and copying are all final, so no subclass can replace them.
 */
package app.proto;

public abstract class AbstractMessageBase2 implements Duplicable {
   @Override
   public final AbstractImmutableList getDefaultInstance() {
      throw null;
   }

   @Override
   public final AbstractImmutableList getParserForType() {
      throw null;
   }

   @Override
   public final Object clone() {
      throw null;
   }

   @Override
   public final LiteralByteString getUnknownFields() {
      throw null;
   }

   @Override
   public final void mergeFrom(java.io.InputStream input) {
      throw null;
   }

   @Override
   public final Duplicable copy() {
      throw null;
   }
}
