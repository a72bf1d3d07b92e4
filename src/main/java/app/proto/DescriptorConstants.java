/*
 * Builds one shared entry-metadata constant that pairs a string key type with a string value type,
 * both with empty defaults.
 */
package app.proto;

public final class DescriptorConstants {
   public static final EntryMetadata STRING_DEFAULT;

   static {
      FieldType stringType = FieldType.STRING;
      STRING_DEFAULT = new EntryMetadata(stringType, "", stringType, "");
   }
}
