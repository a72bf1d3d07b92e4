/*
 * Chooses, at class initialization, the HelperHolder kept in impl: a reflectively loaded class
 * built through a constructor taking HelperHolder.helperInstance when that works, otherwise a
 * plain new HelperHolder. Loading or construction errors are logged, not thrown, so initialization
 * still leaves impl non-null. The ensureImpl methods only check impl against null.
 */
package app.support;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMarkLoader {
    public static HelperHolder impl;

    // Uses the PerfMark implementation when it can be loaded, else a plain fallback.
    static {
        HelperHolder instance = null;
        Throwable failure = null;
        Level level = Level.WARNING;
        Class<?> loaded = null;
        try {
            loaded = Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
        } catch (ClassNotFoundException e1) {
            // An absent class is the expected case and logs at FINE; any other loading error stays
            // at WARNING.
            level = Level.FINE;
            failure = e1;
        } catch (Throwable e2) {
            failure = e2;
        }
        if (loaded != null) {
            try {
                instance = loaded
                    .asSubclass(HelperHolder.class)
                    .getConstructor(HeadlessUtils.class)
                    .newInstance(HelperHolder.helperInstance);
            } catch (Throwable e2) {
                failure = e2;
            }
        }
        if (instance == null) {
            instance = new HelperHolder();
        }
        impl = instance;
        // The failure is logged only after impl is assigned, so the fallback is already in place
        // when the message is written.
        if (failure != null) {
            Logger.getLogger(PerfMarkLoader.class.getName())
                  .log(level, "Error during PerfMark.<clinit>", failure);
        }
    }

    /**
     * Each ensureImpl method does the same thing: it throws NullPointerException if impl is null
     * and otherwise does nothing.
     */
    public static void ensureImplA() { Objects.requireNonNull(impl); }
    public static void ensureImplB() { Objects.requireNonNull(impl); }
    public static void ensureImplC() { Objects.requireNonNull(impl); }
    public static void ensureImplD() { Objects.requireNonNull(impl); }
    public static void ensureImplE() { Objects.requireNonNull(impl); }
    public static void ensureImplF() { Objects.requireNonNull(impl); }
    public static void ensureImplG() { Objects.requireNonNull(impl); }
}
