/*
 * Export button handler: sets ExportDialog's exportState to 2, starts the export, then shows the
 * progress bar and the panel.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ExportDialog;

public final class ShowProgressListener implements View.OnClickListener {
    public final ExportDialog owner;
    public final ProgressBar progressBar;
    public final View panel;

    @Override
    public final void onClick(View v) {
        ExportDialog dialog = owner;
        // The state is assigned before startExport, so the export begins with state 2 already set.
        dialog.exportState = 2;
        dialog.startExport();
        progressBar.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
    }

    public ShowProgressListener(ExportDialog owner, ProgressBar progressBar, View panel) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.panel = panel;
    }
}
