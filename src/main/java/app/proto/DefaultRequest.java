/*
 * Builder whose no-argument constructor starts from RequestMessage's default instance, and the
 * other from Holder's.
 */
package app.proto;

public final class DefaultRequest extends ProtoMessageBuilderFive {

    public DefaultRequest(com.google.gson.internal.j creator) {
        super(Holder.getDefaultInstance());
    }

    public DefaultRequest() {
        super(RequestMessage.getDefaultInstance());
    }
}
