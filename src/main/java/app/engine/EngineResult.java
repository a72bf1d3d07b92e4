package app.engine;

/**
 * The settings result that HeadlessUtils.onSuccess receives.
 */
public class EngineResult {
}
