/*
 * ProtoMessageBuilder subclass with six constructors, each passing a different message type's
 * shared default instance to the parent builder.
 */
package app.proto;

import android.support.v4.media.MediaConfig;
import android.support.v4.media.MediaHelper;
import android.support.v4.media.MediaInfo;
import core.ProtoContext;
import framework.ProtoRegistry;

// Each constructor starts from a different message type; the unused parameters only tell the overloads apart.
public final class ResponseBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
  public ResponseBuilder() {
    // The no-argument form starts from ConfigMessage.
    super(ConfigMessage.getDefaultInstance());
  }

  public ResponseBuilder(ProtoRegistry registry) {
    super(IntStringMessage.getDefaultInstance());
  }

  public ResponseBuilder(ProtoContext context) {
    super(DimensionMessage.getDefaultInstance());
  }

  /**
   * Overloads that share a ProtoContext first parameter are picked by the static type of the
   * second argument; for example, a MediaConfig selects ResultMessage and a MediaInfo selects
   * ProtoWithBytes.
   */
  public ResponseBuilder(ProtoContext context, MediaHelper helper) {
    super(IndexedMessage.getDefaultInstance());
  }

  public ResponseBuilder(ProtoContext context, MediaConfig config) {
    super(ResultMessage.getDefaultInstance());
  }

  public ResponseBuilder(ProtoContext context, MediaInfo info) {
    super(ProtoWithBytes.getDefaultInstance());
  }
}
