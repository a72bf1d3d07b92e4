/*
 * Counts content changes: each onChange callback atomically increments the shared
 * ChangeTracker.changeCount.
 */
package app.engine;

import android.database.ContentObserver;

public final class ChangeCounterObserver extends ContentObserver {
    public ChangeCounterObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        ChangeTracker.changeCount.incrementAndGet();
    }
}
