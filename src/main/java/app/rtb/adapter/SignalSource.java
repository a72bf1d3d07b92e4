package app.rtb.adapter;

/** Gives the signals sent with a bidding request. */
public interface SignalSource {
    Object getSignals();
}
