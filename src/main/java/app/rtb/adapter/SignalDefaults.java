package app.rtb.adapter;

/** The signal options used when none are given. */
public final class SignalDefaults {
    public static final SignalOptions defaultOptions = new SignalOptions();
}
