package cardscan;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Told when a queued card's images have been recognised and stored (or dropped); OcrService
 * deletes the template files and updates its notifications from here.
 */
public interface ImageTaskListener {
    void onImageProcessed(ArrayList<Uri> uriList, int startId);
}
