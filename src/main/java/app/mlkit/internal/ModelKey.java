package app.mlkit.internal;

import java.util.Arrays;

import com.google.common.base.Objects;

/**
 * Wraps the ModelStorage taken from a builder. equals and hashCode depend only on that value, so
 * two keys match exactly when their storage values are equal by Objects.equal.
 */
public final class ModelKey {
    public final ModelStorage key;

    public ModelKey(ModelKeyBuilder builder) {
        this.key = builder.storage;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        return obj instanceof ModelKey && Objects.equal(this.key, ((ModelKey) obj).key) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.key, null, null});
    }
}
