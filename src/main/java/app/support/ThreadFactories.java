package app.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factories for the executors made here.
 */
public final class ThreadFactories {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
}
