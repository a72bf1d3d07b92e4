/*
 * Builder factory whose six constructors each seed ProtoMessageBuilder with one message type's
 * default instance. The arguments go unread, and only their static types pick the message.
 */
package app.proto;

import helper.TextHelper;
import holder.HandlerArg;

public final class HandlerFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public HandlerFactory() {
        super(HandlerDefault.getDefaultInstance());
    }

    public HandlerFactory(androidx.lifecycle.f0_2 lifecycleHolder) {
        super(LifecycleHandler.getDefaultInstance());
    }

    public HandlerFactory(HandlerArg handlerArg) {
        super(ScopeMessage.getDefaultInstance());
    }

    public HandlerFactory(TextHelper textHelper) {
        super(MessageEntry.getDefaultInstance());
    }

    /**
     * Adding an a_2 after HandlerArg switches the seed from ScopeMessage to
     * IntStringObjectMessage.
     */
    public HandlerFactory(HandlerArg handlerArg, android.support.v4.media.a_2 sessionTokenImplBase) {
        super(IntStringObjectMessage.getDefaultInstance());
    }

    public HandlerFactory(com.google.gson.internal.j accountInfoCallback) {
        super(ProtoWithMap.getDefaultInstance());
    }
}
