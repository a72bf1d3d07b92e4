package app.engine;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts content changes that ChangeCounterObserver sees.
 */
public final class ChangeTracker {
    public static final AtomicInteger changeCount = new AtomicInteger();
}
