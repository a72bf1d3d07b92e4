/*
 * Looks up MessageInfo adapters by class and reports whether one exists.
 */
package app.proto;

public interface ClassRegistry {
    MessageInfo getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
