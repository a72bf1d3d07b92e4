/*
 * Holds the two extension schemas. LITE_SCHEMA is always present. FULL_SCHEMA is set only if the
 * named class is found and instantiated by reflection when the class loads, so readers must handle
 * it being null.
 */
package app.proto;

public final class ProtoSchemaHolder {
    public static final ExtensionSchemaLite LITE_SCHEMA = new ExtensionSchemaLite();
    public static final ExtensionSchema FULL_SCHEMA;

    public ProtoSchemaHolder() {
    }

    static {
        ExtensionSchema schema = null;
        try {
            schema = (ExtensionSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Without the full runtime the schema stays null.
        }
        FULL_SCHEMA = schema;
    }
}
