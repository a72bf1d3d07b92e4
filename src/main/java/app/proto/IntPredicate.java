package app.proto;

// Tells whether a number is a known value of an enum field.
public interface IntPredicate {
    boolean isInRange(int value);
}
