/*
 * Value holder for one recognition outcome: a PipelineResult status, the text as a
 * ParcelableStringList, and whether the outcome came from a cold call. equals accepts any
 * PipelineResultHolder whose getters return equal values, and all three fields feed hashCode.
 * status and textParcel must be non-null, or equals, hashCode and toString throw
 * NullPointerException.
 */
package app.vision;

import app.proto.ParcelableStringList;

public final class RecognitionResults extends PipelineResultHolder {
  public final PipelineResult status;
  public final ParcelableStringList textParcel;
  public final boolean fromColdCall;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof PipelineResultHolder) {
      PipelineResultHolder that = (PipelineResultHolder) obj;
      return status.equals(that.getStatus())
          && textParcel.equals(that.getTextParcel())
          && fromColdCall == that.isFromColdCall();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    h$ ^= textParcel.hashCode();
    h$ *= 1000003;
    // The boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h$ ^= (true != fromColdCall) ? 1237 : 1231;
    return h$;
  }

  @Override
  public String toString() {
    return "VkpResults{"
        + "status=" + status.toString() + ", "
        + "textParcel=" + textParcel.toString() + ", "
        + "fromColdCall=" + fromColdCall
        + "}";
  }

  public RecognitionResults(
      PipelineResult status,
      ParcelableStringList textParcel,
      boolean fromColdCall) {
    this.status = status;
    this.textParcel = textParcel;
    this.fromColdCall = fromColdCall;
  }

  @Override
  public ParcelableStringList getTextParcel() {
    return textParcel;
  }

  @Override
  public PipelineResult getStatus() {
    return status;
  }

  @Override
  public boolean isFromColdCall() {
    return fromColdCall;
  }

}
