package app.support;

import androidx.lifecycle.f0_2;

/**
 * Both instances are built once, at class initialisation, and shared; PerfMarkLoader passes
 * helperInstance on.
 */
public final class HelperHolder {
    public static final HeadlessUtils helperInstance = new HeadlessUtils();
    public static final f0_2 lifecycleObserver = new f0_2();
}
