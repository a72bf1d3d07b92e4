package framework;

// Only the ProtoSchema that ConnectionOptions keeps; nothing in the tree calls a member of it.
public final class ProtoSchemaImpl extends app.proto.ProtoSchema {
}
