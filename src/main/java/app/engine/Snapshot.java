package app.engine;

/**
 * The settings as read at one time.
 */
public final class Snapshot {
    public final SettingsProto settings;

    public Snapshot(SettingsProto settings) {
        this.settings = settings;
    }
}
