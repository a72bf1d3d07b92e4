package app.vision;

import app.proto.ParcelableStringList;

/**
 * Results of a recognition run: its status, the recognised text, and whether the call was cold.
 */
public abstract class PipelineResultHolder {
    public abstract PipelineResult getStatus();

    public abstract ParcelableStringList getTextParcel();

    public abstract boolean isFromColdCall();
}
