package app.proto;

public final class SchemaUtil {
    // The full protobuf runtime's message class, when it is on the class path.
    public static final Class GENERATED_MESSAGE_CLASS = classOrNull("com.google.protobuf.GeneratedMessageV3");
    public static final UnknownFieldSetLiteSchema UNKNOWN_FIELD_SET_LITE_SCHEMA = new UnknownFieldSetLiteSchema();
    // Unknown-field schemas of the full runtime, which this app does not carry.
    public static final SchemaOperations PROTO2_UNKNOWN_FIELD_SET_SCHEMA = null;
    public static final SchemaOperations PROTO3_UNKNOWN_FIELD_SET_SCHEMA = null;

    private static Class classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
