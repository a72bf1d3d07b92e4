package app.mlkit.internal;

import java.util.Arrays;

import common.Equality;
import keys.ModelKeyBuilder;

public final class ModelKey {
    public final AppStorage key;

    public ModelKey(ModelKeyBuilder builder) {
        this.key = (AppStorage) builder.storage;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Equality and hash cover the key plus the same two null slots, so the two stay
        // consistent.
        return obj instanceof ModelKey && Equality.equal(this.key, ((ModelKey) obj).key) && Equality.equal(null, null) && Equality.equal(null, null);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, null, null});
    }
}
