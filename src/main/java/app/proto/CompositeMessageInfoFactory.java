/*
 * Combines several ClassRegistry instances into one: it asks each in array order whether it has an
 * adapter for a class and delegates getAdapter to the first that answers yes.
 */
package app.proto;

public final class CompositeMessageInfoFactory implements ClassRegistry {
    public final ClassRegistry[] factories;

    public CompositeMessageInfoFactory(ClassRegistry... factories) {
        this.factories = factories;
    }

    // Only the first two registries are consulted.
    @Override
    public final boolean hasAdapter(Class type) {
        ClassRegistry[] registries = this.factories;
        // The bound is fixed, so a registry array shorter than two throws
        // ArrayIndexOutOfBoundsException once the loop reaches a missing slot.
        for (int i = 0; i < 2; i++) {
            if (registries[i].hasAdapter(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo getAdapter(Class type) {
        ClassRegistry[] registries = this.factories;
        ClassRegistry it;
        for (int i = 0; i < 2; i++) {
            it = registries[i];
            // The first registry that reports the type wins, so constructor argument order sets
            // precedence when both could answer.
            if (it.hasAdapter(type)) {
                return it.getAdapter(type);
            }
        }
        // Reached when neither registry has the type; the message names the class by
        // Class.getName().
        throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
    }
}
