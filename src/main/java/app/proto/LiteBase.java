package app.proto;

// The base that EmptyLiteMessage extends; nothing else of it is in the tree.
public abstract class LiteBase {
}
