/*
 * Opens the QR code image in zoom, starting from the activity's qr_code_image view instead of the
 * clicked view.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;

import java.io.File;

public final class QrCodeClickListener implements View.OnClickListener {

    public final DetailedCardActivity activity;
    public final File file;


    public QrCodeClickListener(DetailedCardActivity activity, File qrCodeFile) {
        this.activity = activity;
        this.file = qrCodeFile;
    }

    @Override
    public final void onClick(View v) {
        // Set before zoomIntoImage, so the flag is already true while the zoom runs.
        activity.hasQrImage = true;
        ImageView qrImageView = activity.findViewById(R.id.qr_code_image);

        activity.zoomIntoImage(qrImageView, file);
    }
}
