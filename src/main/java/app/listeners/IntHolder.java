/*
 * Mutable box around one int that callers can share and update.
 */
package app.listeners;

public final class IntHolder {
    public int val;

    public IntHolder(int val) {
        this.val = val;
    }
}
