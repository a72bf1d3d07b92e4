package app.rtb.adapter;

import java.util.Set;

/** The signal providers registered as components, collected into one set. */
public final class SignalSet {
    public final Set<Marker> providers;

    public SignalSet(Set<Marker> providers) {
        this.providers = providers;
    }

    /** Type under which signal providers are registered. */
    public interface Marker {
    }
}
