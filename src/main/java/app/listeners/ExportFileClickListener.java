/*
 * Click handler that asks the detail activity to zoom into the given file's image, starting from
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardActivity;

import java.io.File;

public final class ExportFileClickListener implements View.OnClickListener {

    public final File file;
    public final DetailedCardActivity activity;

    public ExportFileClickListener(DetailedCardActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed along with the file, not a stored view.
        activity.zoomIntoImage(v, file);
    }
}
