package app.vision;

import com.google.android.libraries.vision.visionkit.pipeline.alt.b_2;

import app.proto.ActionMessage2;

/**
 * Pairs a pipeline result with a label; the label is stored without any check.
 */
public final class LabeledResult extends b_2 {
  public final String label;

  public LabeledResult(ActionMessage2 result, String label) {
    super(result);
    this.label = label;
  }
}
