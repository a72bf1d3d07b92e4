/*
 * A future that, when run, takes on its delegate's outcome through setFuture, so the delegate's
 * success, failure or cancellation completes this future the same way. afterDone drops the
 * delegate once this future is done, so a later run does nothing and pendingToString returns null.
 */
package app.engine;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ForwardingFuture extends AbstractFuture implements Runnable {
    public ListenableFuture delegate;

    public ForwardingFuture(ListenableFuture forwardFuture) {
        this.delegate = forwardFuture;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture future = this.delegate;
        if (future == null) {
            return null;
        }
        String valueOf = String.valueOf(future);
        // The capacity 11 covers "delegate=[" (10 characters) plus "]" (1).
        return new StringBuilder(valueOf.length() + 11).append("delegate=[").append(valueOf).append("]").toString();
    }

    @Override
    public final void afterDone() {
        this.delegate = null;
    }

    @Override
    public final void run() {
        ListenableFuture future = this.delegate;
        if (future != null) {
            setFuture(future);
        }
    }
}
