/*
 * Builder whose constructor overload decides which message's default instance ProtoMessageBuilder
 * starts from. The arguments are never read.
 */
package app.proto;

import android.support.v4.media.MediaConfig;
import android.support.v4.media.MediaHelper;
import android.support.v4.media.MediaInfo;
import androidx.biometric.ContextHolder;
import androidx.biometric.ContextReference;

// Each constructor starts from a different message type; the unused parameters only tell the overloads apart.
public final class RequestBuilder2 extends ProtoMessageBuilder implements RecordOrBuilder {
  public RequestBuilder2() {
    super(NamedPairMessage.getDefaultInstance());
  }

  /**
   * A bare null argument does not compile here, because it matches both this overload and the
   * ContextReference one.
   */
  public RequestBuilder2(ContextHolder holder) {
    super(TextPositionMessage.getDefaultInstance());
  }

  public RequestBuilder2(ContextHolder holder, MediaHelper helper) {
    super(EntryMessage.getDefaultInstance());
  }

  /**
   * A null third argument makes this overload and the MediaConfig one ambiguous, so a cast is
   * needed.
   */
  public RequestBuilder2(ContextHolder holder, MediaHelper helper, MediaHelper secondHelper) {
    super(ItemListMessage.getDefaultInstance());
  }

  public RequestBuilder2(ContextHolder holder, MediaHelper helper, MediaConfig config) {
    super(GroupMessage.getDefaultInstance());
  }

  public RequestBuilder2(ContextHolder holder, MediaConfig config) {
    super(RecordMessage.getDefaultInstance());
  }

  public RequestBuilder2(ContextHolder holder, MediaInfo info) {
    super(MetricRecord.getDefaultInstance());
  }

  /**
   * Starts from HeaderMessage, unlike the ContextHolder overloads.
   */
  public RequestBuilder2(ContextReference reference) {
    super(HeaderMessage.getDefaultInstance());
  }

  public RequestBuilder2(ContextReference reference, MediaHelper helper) {
    super(ScaleSettings.getDefaultInstance());
  }
}
