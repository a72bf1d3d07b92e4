package app.engine;

/**
 * Change monitors; NONE watches nothing.
 */
public final class Monitors {
    public static final ChangeMonitor NONE = new ChangeMonitor() {
    };
}
