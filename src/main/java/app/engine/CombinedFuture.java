package app.engine;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Completes with the values of all its input futures, in their order, once every one is done; it
 * fails with the first failure, and is cancelled when an input is.
 */
public final class CombinedFuture extends AbstractFuture {
    public List<ListenableFuture> futures;
    public final Object[] values;
    public final AtomicInteger remaining;

    public CombinedFuture(List<ListenableFuture> futures) {
        this.futures = futures;
        this.values = new Object[futures.size()];
        this.remaining = new AtomicInteger(futures.size());
        if (futures.isEmpty()) {
            set(Collections.emptyList());
        }
        for (int i = 0; i < futures.size(); i++) {
            ListenableFuture future = futures.get(i);
            future.addListener(new FutureCompleter(this, future, i), MoreExecutors.directExecutor());
        }
    }

    /** Keeps the value of the finished input at index, or fails this future with its exception. */
    public void collectResult(int index, Future future) {
        try {
            this.values[index] = Futures.getDone(future);
        } catch (ExecutionException e) {
            setException(e.getCause());
        }
    }

    /** Counts one input as finished; after the last one this future gets the values. */
    public void finishCollection(Object unused) {
        if (this.remaining.decrementAndGet() == 0) {
            this.futures = null;
            set(Collections.unmodifiableList(Arrays.asList(this.values)));
        }
    }
}
