/*
 * Export button handler that checks premium status. Premium users get exportState 5, an export
 * start and visible progress views. Other users get a PremiumBottomDialog created with this
 * fragment and 5, shown only while the fragment is attached to an activity.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ExportDialog;
import com.melrofen.digicard.PremiumBottomDialog;

public final class PremiumOrExportClickListener implements View.OnClickListener {

    public final ExportDialog fragment;
    public final ProgressBar progressBar;
    public final View exportView;

    public PremiumOrExportClickListener(ExportDialog fragment, ProgressBar progressBar, View exportView) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.exportView = exportView;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isPremium()) {
            // exportState is assigned before startExport is called. ExportClientCallback later
            // copies this field into the service intent.
            fragment.exportState = 5;
            fragment.startExport();
            progressBar.setVisibility(View.VISIBLE);
            exportView.setVisibility(View.VISIBLE);
        } else {
            if (fragment.getActivity() != null)
                PremiumBottomDialog.newInstance(fragment, 5)
                        .show(fragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
        }
    }
}
