/*
 * Sets up two schema providers when the class loads. fullSchema comes from a class loaded by name
 * and stays null if any Exception is thrown; lightSchema is always built directly.
 */
package app.proto;

public final class SchemaLoader {
    public static final SchemaProvider lightSchema;
    public static final SchemaProvider fullSchema;

    static {
        SchemaProvider schemaProvider = null;
        try {
            schemaProvider = (SchemaProvider) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
        }
        fullSchema = schemaProvider;

        lightSchema = new SchemaProvider();

    }
}
