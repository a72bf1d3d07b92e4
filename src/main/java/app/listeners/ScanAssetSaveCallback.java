/*
 * Callback for saving a scanned card. On a success that carries a positive id, it stores the front
 * and back bitmaps as assets keyed by that id. In every case it then reports the processed results
 * and request id to the OCR service exactly once.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

import com.melrofen.digicard.OcrService;

import java.util.ArrayList;
import java.util.Objects;

public final class ScanAssetSaveCallback implements ExportCallback {
    public final OcrService service;
    public final Bitmap frontBitmap;
    public final Bitmap backBitmap;
    public final ArrayList results;
    public final int requestId;

    public ScanAssetSaveCallback(OcrService service, Bitmap frontBitmap, Bitmap backBitmap, ArrayList results, int requestId) {
        this.service = service;
        this.frontBitmap = frontBitmap;
        this.backBitmap = backBitmap;
        this.results = results;
        this.requestId = requestId;
    }

    public void onResult(Result result) {
        OcrService service = this.service;
        Bitmap frontBitmap = this.frontBitmap;
        Bitmap backBitmap = this.backBitmap;
        ArrayList results = this.results;
        int requestId = this.requestId;
        Objects.requireNonNull(service);
        
        if (result instanceof Result.Success) {
            DbResult dbResult = (DbResult) ((Result.Success) result).value;
            Long id = dbResult.id;
            // A null, zero or negative id skips saving the images but still reports back.
            if (id != null && id > 0) {
                try {
                    CardUtils.saveFrontAsset(id, frontBitmap, service.getApplicationContext().getFilesDir());
                    CardUtils.saveBackAsset(id, backBitmap, service.getApplicationContext().getFilesDir());
                } finally {
                    service.onImageProcessed(results, requestId);
                }
            } else {
                service.onImageProcessed(results, requestId);
            }
        } else {
            service.onImageProcessed(results, requestId);
        }
    }
}
