package cardscan;

import android.util.Log;

/**
 * A recognition request for the cloud path (OcrResultCallback builds the OcrDocument from the
 * Vision-format response): the image size, the debug switch and the callback that receives the
 * document (onSuccess, as OcrResultCallback dispatches it, with or without debug).
 */
public final class OcrRequest {
    public interface Callback {
        void onSuccess(OcrDocument document);

        void onFailure(OcrDocument document);
    }

    public final int width;
    public final int height;
    public final boolean debug;
    public final Callback callback;

    public OcrRequest(int width, int height, boolean debug, Callback callback) {
        this.width = width;
        this.height = height;
        this.debug = debug;
        this.callback = callback;
    }

    public void log(String key, String value) {
        if (debug) {
            Log.v("OcrRequest", key + value);
        }
    }
}
