package app.mlkit.internal;

import java.lang.annotation.Annotation;

/**
 * A TagAnnotation value made in code, for field descriptors.
 */
public final class FieldTag implements TagAnnotation {
    public final int tag;

    public FieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return TagAnnotation.class;
    }
}
