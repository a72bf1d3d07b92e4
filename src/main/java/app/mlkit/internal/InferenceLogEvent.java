package app.mlkit.internal;

/**
 * One inference log entry: the common event fields, the image info and the recognizer options.
 */
public final class InferenceLogEvent {
    public final Object commonEvent;
    public final Object imageInfo;
    public final Object recognizerOptions;

    public InferenceLogEvent(Object commonEvent, Object imageInfo, Object recognizerOptions) {
        this.commonEvent = commonEvent;
        this.imageInfo = imageInfo;
        this.recognizerOptions = recognizerOptions;
    }
}
