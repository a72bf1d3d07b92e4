package app.engine;

public final class ForwardingFuture extends AbstractResultFuture implements Runnable {
    public PendingFuture delegate;

    public ForwardingFuture(PendingFuture forwardFuture) {
        this.delegate = forwardFuture;
    }

    @Override
    public final String pendingToString() {
        PendingFuture future = this.delegate;
        if (future == null) {
            return null;
        }
        String valueOf = String.valueOf(future);
        return androidx.fragment.app.a_2.h(new StringBuilder(valueOf.length() + 11), "delegate=[", valueOf, "]");
    }

    @Override
    public final void afterDone() {
        this.delegate = null;
    }

    @Override
    public final void run() {
        PendingFuture future = this.delegate;
        if (future != null) {
            setFuture(future);
        }
    }
}
