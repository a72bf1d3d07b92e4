package app.proto;

// Wire types of map keys and values used in this tree.
public enum FieldType {
    STRING
}
