/*
 * Builder factory whose four constructors seed ProtoMessageBuilder with a message default chosen
 * by argument types alone. The two CodecUtils overloads are told apart by b_2 versus a_2.
 */
package app.proto;

import app.vision.CodecUtils;
import config.ConfigHolder;

public final class ListenerFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ListenerFactory() {
        super(ProtoWithBoolOnly.getDefaultInstance());
    }

    public ListenerFactory(CodecUtils codecUtils, android.support.v4.media.b_2 mediaMetadataCompat) {
        super(CodecMessage.getDefaultInstance());
    }

    public ListenerFactory(ConfigHolder configHolder) {
        super(ConfigMessage4.getDefaultInstance());
    }

    public ListenerFactory(CodecUtils codecUtils, android.support.v4.media.a_2 sessionTokenImplBase) {
        super(ListMessage.getDefaultInstance());
    }
}
