package app.proto;

// Only a field type: ConnectionOptions keeps a ProtoSchemaImpl in it, and nothing in the tree calls a member of it.
public class ProtoSchema {
}
