/*
 * Map key that matches on the exact target reference plus an int slot, ignoring the target's own
 * equals and hashCode.
 */
package app.proto;

public final class IdentityKey {
    public final Object target;
    public final int slot;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) obj;
        if (this.target == identityKey.target && this.slot == identityKey.slot) {
            return true;
        }
        return false;
    }

    public IdentityKey(Object object, int i) {
        this.target = object;
        this.slot = i;
    }

    @Override
    public final int hashCode() {
        // identityHashCode keeps the hash consistent with the reference test in equals. The
        // product may overflow and wrap, and equal keys still get equal hashes.
        return (System.identityHashCode(this.target) * 65535) + this.slot;
    }
}
