/*
 * Holds one shared HeadlessUtils and one shared PerfLink as static fields.
 */
package app.support;

public final class HelperHolder {
    public static final HeadlessUtils helperInstance = new HeadlessUtils();
    public static final PerfLink lifecycleObserver = new PerfLink();
}
