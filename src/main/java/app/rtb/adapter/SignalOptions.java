package app.rtb.adapter;

/** Options for collecting bidding signals. */
public final class SignalOptions {
}
