package app.rtb.adapter;

import android.os.Bundle;

/** Shared ads settings; its manager holds the signals for bidding requests. */
public final class MobileAdsSettings {
    public static final MobileAdsSettings instance = new MobileAdsSettings();
    public final SignalManager manager = new SignalManager();

    public SignalManager getManager() {
        return manager;
    }

    public static final class SignalManager {
        public final Bundle signals = new Bundle();

        public Object getSignals() {
            return signals;
        }
    }
}
