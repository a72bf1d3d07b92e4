/*
 * Holds two map-field schemas: the lite one is always created, while the full one exists only when
 * its class loads and instantiates through reflection.
 */
package app.proto;

public final class SchemaHolder {

    public static final MapFieldSchema fullSchema;
    public static final MapFieldSchema liteSchema;

    static {
        MapFieldSchema full;

        // Stays null when the full runtime class cannot be loaded.
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            // A class that loads but lacks a usable no-argument constructor, or is not a
            // MapFieldSchema, also lands in the catch and leaves fullSchema null.
            full = (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            full = null;
        }

        fullSchema = full;
        liteSchema = new MapFieldSchema();
    }
}
