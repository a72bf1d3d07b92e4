package app.vision;

import app.proto.ActionMessage2;

/**
 * One output of the recognition pipeline.
 */
public class PipelineOutput {
    public final ActionMessage2 result;

    public PipelineOutput(ActionMessage2 result) {
        this.result = result;
    }
}
