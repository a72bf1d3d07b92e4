package app.support;

/**
 * Component built by HeadlessUtils.create from its dependency; kind tells which variant was built.
 */
public final class ServiceComponent {
    public final ServiceDependency dependency;
    public final int kind;

    public ServiceComponent(ServiceDependency dependency, int kind) {
        this.dependency = dependency;
        this.kind = kind;
    }
}
