package app.proto;

public abstract class AbstractMessageBase2 implements Duplicable {
   @Override
   public final PremiumBottomDialog getDefaultInstance() {
      throw null;
   }

   @Override
   public final PremiumBottomDialog getParserForType() {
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
   public final void mergeFrom(InputSource input) {
      throw null;
   }

   @Override
   public final Duplicable copy() {
      throw null;
   }
}
