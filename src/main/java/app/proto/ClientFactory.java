/*
 * Builder whose constructors each hand one message type's shared default instance to
 * ProtoMessageBuilder, so the overload chosen decides which message the builder starts from. No
 * argument is ever read. Only the static parameter types matter, which lets a caller pick any of
 * the nine overloads with typed nulls. No constructor sets state of its own.
 */
package app.proto;

import helper.TextHelper;
import sanitize.TextSanitizer;

public final class ClientFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ClientFactory() {
        super(ProtoWithRefs.getDefaultInstance());
    }

    public ClientFactory(androidx.navigation.fragment.c_2 willNeverWorkHolder) {
        super(NavMessage.getDefaultInstance());
    }

    public ClientFactory(androidx.biometric.j0_2 authHelper) {
        super(ScaleMessage.getDefaultInstance());
    }

    public ClientFactory(TextSanitizer textSanitizer) {
        super(ProtoWithFloat.getDefaultInstance());
    }

    public ClientFactory(TextHelper textHelper) {
        super(BytesPayload.getDefaultInstance());
    }

    public ClientFactory(TextHelper textHelper, android.support.v4.media.b_2 mediaMetadataCompat) {
        super(ClassRecord.getDefaultInstance());
    }

    public ClientFactory(TextHelper textHelper, android.support.v4.media.c_2 playbackStateCompat) {
        super(GroupMessage.getDefaultInstance());
    }

    /**
     * This overload and the next both take a_2 arguments. One a_2 selects TaggedValueMessage and
     * two select IntMessage, so the number of arguments alone tells them apart.
     */
    public ClientFactory(TextHelper textHelper, android.support.v4.media.a_2 sessionTokenImplBase) {
        super(TaggedValueMessage.getDefaultInstance());
    }

    public ClientFactory(TextHelper textHelper, android.support.v4.media.a_2 sessionTokenImplBase, android.support.v4.media.a_2 mediaSessionCompatToken) {
        super(IntMessage.getDefaultInstance());
    }
}
