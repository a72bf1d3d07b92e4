/*
 * Declares an empty final class whose only member is a public constructor.
 */
package app.proto;

public final class UnusedHolder {
    public UnusedHolder() {
    }
}
