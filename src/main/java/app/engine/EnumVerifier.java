package app.engine;

/**
 * Tells whether a number is a value of an enum field.
 */
public interface EnumVerifier {
    boolean isInRange(int i);
}
