package app.mlkit.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field property giving the field's tag number in the encoded output.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TagAnnotation {
    int tag();
}
