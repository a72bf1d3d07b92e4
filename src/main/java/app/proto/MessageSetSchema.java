package app.proto;

// Schema of a message in MessageSet wire format: only extensions and unknown fields.
public final class MessageSetSchema extends ReflectiveMessageSchema {
    public MessageSetSchema(SchemaOperations unknownFieldSchema, ExtensionSchema extensionSchema, GeneratedMessageBase defaultInstance) {
        super(defaultInstance, SchemaLoader.lightSchema, ListFieldSchema.LITE_SCHEMA, unknownFieldSchema, extensionSchema, SchemaHolder.liteSchema);
    }
}
