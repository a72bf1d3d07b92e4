/*
 * Builder seeded with whatever ProtoFactory.create() returns at each construction.
 */
package app.proto;

public final class ProtoDefaultRequest extends ProtoMessageBuilderFive {
    public ProtoDefaultRequest() {
        super(ProtoFactory.create());
    }
}
