/*
 * Pairs an ActionMessage2 result, handed to PipelineOutput, with a string label.
 */
package app.vision;

import app.proto.ActionMessage2;

public final class LabeledResult extends PipelineOutput {
  public final String label;

  public LabeledResult(ActionMessage2 result, String label) {
    super(result);
    this.label = label;
  }
}
