package app.support;

/**
 * An action that HeadlessUtils.accept runs.
 */
public interface Target {
    void invoke();
}
