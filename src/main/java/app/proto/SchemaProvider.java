package app.proto;

// Creates new mutable instances of a message from its default instance.
public class SchemaProvider {
    public Object newInstance(Object defaultInstance) {
        return ((GeneratedMessageBase) defaultInstance).dynamicMethod(4, null);
    }
}
