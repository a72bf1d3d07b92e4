package app.push;

/**
 * The dependency that ComponentRegistrar asks the component container for.
 */
public interface AccountInfoCallback {
}
