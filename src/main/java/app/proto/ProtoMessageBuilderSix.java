/*
 * Builder subclass that passes the result of BuilderHolder.newBuilder() to its
 * ProtoMessageBuilderFive parent.
 */
package app.proto;

public final class ProtoMessageBuilderSix extends ProtoMessageBuilderFive {
    public ProtoMessageBuilderSix()
    {
        super(BuilderHolder.newBuilder());
    }
}
