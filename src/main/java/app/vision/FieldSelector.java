package app.vision;

/**
 * Picks one field out of a result object.
 */
public interface FieldSelector {
    Object extractField(Object obj);
}
