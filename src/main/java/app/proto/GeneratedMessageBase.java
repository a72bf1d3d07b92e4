package app.proto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

// Base of the message classes. dynamicMethod(n, arg) answers: 1 initialized state, 2 memoize it (arg null = not),
// 3 the RawMessageInfo, 4 a new mutable instance, 5 a new builder, 6 the default instance.
public abstract class GeneratedMessageBase<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType extends ProtoMessageBuilder<MessageType, BuilderType>> implements ProtoResultAccessor {
    private static final ConcurrentHashMap<Class<?>, GeneratedMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    public UnknownFields unknownFields = UnknownFields.EMPTY;

    public abstract Object dynamicMethod(int method, Object arg);

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageBase instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    /**
     * dynamicMethod of a message whose fields are not in the tree: always initialized, no fields,
     * no builder of its own.
     */
    public static Object fieldlessMethod(int method, GeneratedMessageBase defaultInstance, Supplier<?> newInstance) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "\u0000\u0000", null);
            case 3:
                return newInstance.get();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static GeneratedMessageBase defaultInstanceOf(Class<?> type) {
        GeneratedMessageBase instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(type);
            if (instance == null) {
                throw new IllegalStateException("No default instance registered for " + type.getName());
            }
        }
        return instance;
    }

    public static boolean checkInitialized(GeneratedMessageBase message, boolean memoize) {
        byte state = (Byte) message.dynamicMethod(1, null);
        if (state != 2) {
            return state == 1;
        }
        boolean initialized = SchemaRegistry.DEFAULT.schemaFor(message.getClass()).isInitialized(message);
        if (memoize) {
            message.dynamicMethod(2, initialized ? message : null);
        }
        return initialized;
    }

    public static GeneratedMessageBase parsePartialFrom(GeneratedMessageBase defaultInstance, byte[] bytes, ExtensionRegistry registry) {
        GeneratedMessageBase message = (GeneratedMessageBase) defaultInstance.dynamicMethod(4, null);
        MessageSchema schema = SchemaRegistry.DEFAULT.schemaFor(message.getClass());
        try {
            schema.parseFrom(message, bytes, 0, bytes.length, new ParseState(registry));
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
        schema.makeImmutable(message);
        return message;
    }

    public static Object invokeOrDie(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public final ProtoMessageBuilder newBuilderInstance() {
        return (ProtoMessageBuilder) dynamicMethod(5, null);
    }

    @Override
    public final GeneratedMessageBase getDefaultInstanceForType() {
        return (GeneratedMessageBase) dynamicMethod(6, null);
    }

    @Override
    public final ProtoResultAccessor getSchema() {
        return getDefaultInstanceForType();
    }

    @Override
    public final boolean isInitialized() {
        return checkInitialized(this, true);
    }

    @Override
    public final int getSerializedSize() {
        return SchemaRegistry.DEFAULT.schemaFor(getClass()).sizeOf(this);
    }

    @Override
    public final LiteralByteString toByteString() {
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        try {
            SchemaRegistry.DEFAULT.schemaFor(getClass()).writeTo(this, output);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new ByteArrayLiteral(output.toByteArray());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return SchemaRegistry.DEFAULT.schemaFor(getClass()).equalsMessage(this, other);
    }

    @Override
    public int hashCode() {
        return SchemaRegistry.DEFAULT.schemaFor(getClass()).hashCodeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("# ").append(super.toString());
        TextFormatPrinter.printMessage(this, text, 0);
        return text.toString();
    }
}
