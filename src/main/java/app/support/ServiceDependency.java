package app.support;

/**
 * The dependency HeadlessUtils.create takes from the component container for a ServiceComponent.
 */
public interface ServiceDependency {
}
