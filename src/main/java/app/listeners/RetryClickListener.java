/*
 * Handles the retry button of ExportDialog: it resets the dialog's exportState to 0, starts the
 * export again and makes both the progress bar and the extra view visible.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ExportDialog;

public final class RetryClickListener implements View.OnClickListener {
    public final ExportDialog owner;
    public final ProgressBar progressBar;
    public final View view;

    public RetryClickListener(ExportDialog exportDialog, ProgressBar exportProgress, View v) {
        owner = exportDialog; progressBar = exportProgress; view = v;
    }

    @Override
    public final void onClick(View v) {
        // exportState is reset before startExport runs, so the new run begins from state 0.
        owner.exportState = 0;
        owner.startExport();
        progressBar.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }
}
