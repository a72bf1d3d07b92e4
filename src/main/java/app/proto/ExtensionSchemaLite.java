/*
 * Adapts extension handling to messages that carry their own extension field set. It reads,
 * mutably fetches or freezes that set by casting the message to its extensible type. It finds an
 * extension by looking up a registry keyed on the message's default instance and the field number.
 */
package app.proto;

import java.util.Map;

public final class ExtensionSchemaLite extends ExtensionSchema {
   @Override
   public final int getEntryKey(Map.Entry entry) {
      Object key = entry.getKey();
      throw null;
   }

   @Override
   public final void parseEntry(Map.Entry entry) {
      Object key = entry.getKey();
      throw null;
   }

   @Override
   public final FieldSet getMutableExtensions(Object message) {
      // Returns the stored extensions field directly, without calling mutableExtensions the way
      // the unchecked variant below does.
      return ((ExtensibleMessage)message).extensions;
   }

   @Override
   public final FieldSet getExtensionsUnchecked(Object message) {
      return ((ExtensibleMessage)message).mutableExtensions();
   }

   @Override
   public final void makeImmutable(Object message) {
      ((ExtensibleMessage)message).extensions.makeImmutable();
   }

   @Override
   public final boolean hasExtensions(ProtoResultAccessor message) {
      // Only ExtensibleMessage instances report extensions, and a null message gives false.
      return message instanceof ExtensibleMessage;
   }

   @Override
   public final Object findExtensionByNumber(ExtensionRegistry registry, ProtoResultAccessor defaultInstance, int number) {
      // Builds the lookup key from the default instance and the field number, and returns the
      // registry map's value for that key.
      return registry.entries.get(new IdentityKey(defaultInstance, number));
   }
}
