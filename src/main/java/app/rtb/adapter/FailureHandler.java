package app.rtb.adapter;

/** Told when an ad request fails; obj is the callback to notify. */
public interface FailureHandler {
    void handleFailure(Object obj);
}
