/*
 * Wraps a FutureCallback so that it runs with a saved TraceSpan current on the calling thread.
 * Afterwards, the thread's earlier span is put back.
 */
package app.engine;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Runs a future's callback in the span it was made in.
 */
public final class TracedCallback implements FutureCallback {
    public final TraceSpan span;
    public final FutureCallback callback;

    public TracedCallback(TraceSpan span, FutureCallback callback) {
        this.span = span;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // swap returns the span it replaced. For example, if the thread is on ROOT and span is
        // "load", the callback sees "load" and the thread returns to ROOT afterwards.
        TraceSpan previous = Traces.swap(this.span);
        try {
            this.callback.onSuccess(result);
        } finally {
            // This runs in finally, so the thread's span is restored even when the callback
            // throws.
            Traces.swap(previous);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        TraceSpan previous = Traces.swap(this.span);
        try {
            this.callback.onFailure(t);
        } finally {
            Traces.swap(previous);
        }
    }
}
