/*
 * Wraps a value that is present: get and getValue both return the stored object, isPresent is
 * fixed at true, and equality, hashing and the "Optional.of(...)" text are all built from that one
 * value.
 */
package app.proto;

public final class OptionalPresent extends OptionalBase {
   public final Object value;

   public OptionalPresent(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof OptionalPresent) {
         OptionalPresent present = (OptionalPresent)other;
         return this.value.equals(present.value);
      } else {
         return false;
      }
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final boolean isPresent() {
      return true;
   }

   @Override
   public final int hashCode() {
      // A fixed non-zero constant is added to the value's hash, so a wrapper never hashes the same
      // as the bare value it holds.
      return this.value.hashCode() + 1502476572;
   }

   @Override
   public final String toString() {
      StringBuilder text = new StringBuilder("Optional.of(");
      text.append(this.value);
      text.append(")");
      return text.toString();
   }
}
