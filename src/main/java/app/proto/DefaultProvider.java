/*
 * Builder seeded with whatever ProtoMessageFactory.create() returns, instead of a registered
 * getDefaultInstance() singleton.
 */
package app.proto;

public final class DefaultProvider extends ProtoMessageBuilderFive {
    public DefaultProvider() {
        super(ProtoMessageFactory.create());
    }
}
