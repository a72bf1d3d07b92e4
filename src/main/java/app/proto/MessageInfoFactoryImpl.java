/*
 * Supplies message info for GeneratedMessageBase subclasses by asking each class's default
 * instance for it through dynamicMethod(3, null); hasAdapter and getAdapter use the same
 * isAssignableFrom test, and any other class is refused with IllegalArgumentException.
 */
package app.proto;

public final class MessageInfoFactoryImpl implements ClassRegistry {
    public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl();

    @Override
    public final boolean hasAdapter(Class type) {
        return GeneratedMessageBase.class.isAssignableFrom(type);
    }

    @Override
    public final MessageInfo getAdapter(Class type) {
        if (GeneratedMessageBase.class.isAssignableFrom(type)) {
            try {
                // For the message classes here, dynamicMethod(3) returns a RawMessageInfo; a
                // failed lookup or cast is rethrown with the class name attached.
                return (MessageInfo) GeneratedMessageBase.defaultInstanceOf(type.asSubclass(GeneratedMessageBase.class)).dynamicMethod(3, null);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for " + type.getName(), e);
            }
        }
        throw new IllegalArgumentException("Unsupported message type: ".concat(String.valueOf(type.getName())));
    }
}
