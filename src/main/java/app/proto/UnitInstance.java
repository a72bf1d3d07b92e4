/*
 * A single shared matcher of the NoneCharMatcher kind, adding nothing of its own.
 */
package app.proto;

public final class UnitInstance extends NoneCharMatcher {
    public static final UnitInstance INSTANCE = new UnitInstance();
}
