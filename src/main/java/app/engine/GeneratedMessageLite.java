package app.engine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the messages in this package. dynamicMethod(n, arg) answers: 1 the initialized state,
 * 3 the RawMessageInfo, 4 a new mutable instance, 5 a new builder, 6 the default instance, 7 the
 * parser. Messages that don't override it get 4, 5 and 6 from their class and registration.
 */
public abstract class GeneratedMessageLite implements MessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public Object dynamicMethod(int method, Object arg) {
        switch (method) {
            case 4:
                try {
                    return getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            case 5:
                return new MessageBuilder((GeneratedMessageLite) dynamicMethod(6, null));
            case 6:
                return DEFAULT_INSTANCES.get(getClass());
            default:
                return null;
        }
    }

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(5, null);
    }

    /** A builder that starts from this message; its first change works on a copy. */
    public final MessageBuilder toBuilder() {
        MessageBuilder builder = createBuilder();
        builder.instance = this;
        builder.isBuilt = true;
        return builder;
    }
}
