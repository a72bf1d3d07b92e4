/*
 * Registry that supports no class: hasAdapter is always false, so callers that check it first
 * never reach getAdapter, which throws.
 */
package app.proto;

public final class NoMessageInfoFactory implements ClassRegistry {
    @Override
    public final MessageInfo getAdapter(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean hasAdapter(Class cls) {
        return false;
    }
}
