package app.engine;

/**
 * A named configuration flag with its default value; parse turns a stored string into a value.
 */
public abstract class ConfigFlag {
    public final FlagFactory flags;
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(FlagFactory flags, String key, Object defaultValue) {
        this.flags = flags;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract Object parse(Object obj);

    public final String getKey() {
        return this.key;
    }
}
