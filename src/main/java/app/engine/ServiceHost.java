package app.engine;

/**
 * A service that must be started before work is submitted to it.
 */
public final class ServiceHost {
    public final StartupTask startup;

    public ServiceHost(StartupTask startup) {
        this.startup = startup;
    }
}
