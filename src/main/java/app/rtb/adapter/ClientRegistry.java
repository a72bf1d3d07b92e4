package app.rtb.adapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Shared client state: the flag reader that ad settings are read through. */
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final FlagReader flagReader = new FlagReader();

    /** Values set for settings; a setting that was never set reads as its default. */
    public static final class FlagReader {
        public final Map<String, Object> values = new ConcurrentHashMap<>();

        public Object get(ConfigKey key) {
            Object value = values.get(key.name);
            return value != null ? value : key.defaultValue;
        }
    }
}
