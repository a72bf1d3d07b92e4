package app.proto;

import android.support.v4.media.MediaConfig;
import android.support.v4.media.MediaHelper;
import android.support.v4.media.MediaInfo;
import androidx.biometric.ContextHolder;
import androidx.biometric.ContextReference;

// Each constructor starts from a different message type; the unused parameters only tell the overloads apart.
public final class RequestBuilder extends ProtoMessageBuilder implements ProtoMessageOrBuilder {
  public RequestBuilder() {
    super(NamedPairMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextHolder holder) {
    super(TextPositionMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextHolder holder, MediaHelper helper) {
    super(EntryMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextHolder holder, MediaHelper helper, MediaHelper secondHelper) {
    super(ItemListMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextHolder holder, MediaHelper helper, MediaConfig config) {
    super(GroupMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextHolder holder, MediaConfig config) {
    super(RecordMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextHolder holder, MediaInfo info) {
    super(MetricRecord.getDefaultInstance());
  }

  public RequestBuilder(ContextReference reference) {
    super(HeaderMessage.getDefaultInstance());
  }

  public RequestBuilder(ContextReference reference, MediaHelper helper) {
    super(ScaleSettings.getDefaultInstance());
  }
}
