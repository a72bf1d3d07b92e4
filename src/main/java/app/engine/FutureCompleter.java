/*
 * Feeds one input future's outcome into a CombinedFuture at a given index. A cancelled input
 * clears the combined future's futures field and cancels the combined future without interrupting
 * it. Any other input has its result collected at index.
 */
package app.engine;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Objects;
import java.util.concurrent.Future;

public final class FutureCompleter implements Runnable {
    public final CombinedFuture future;
    public final ListenableFuture source;
    public final int index;

    public FutureCompleter(CombinedFuture future, ListenableFuture source, int index) {
        this.future = future;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void run() {
        CombinedFuture future = this.future;
        Future source = this.source;
        int index = this.index;
        Objects.requireNonNull(future);
        try {
            if (source.isCancelled()) {
                future.futures = null;
                future.cancel(false);
            } else {
                future.collectResult(index, source);
            }
        } finally {
            // Runs in finally, so finishCollection is called even when collectResult or cancel
            // throws.
            future.finishCollection(null);
        }
    }
}
