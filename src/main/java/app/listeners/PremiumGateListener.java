/*
 * Gate for one export option. Premium users get exportState 1, the export starts, and the progress
 * bar and the stored view appear. Other users see PremiumBottomDialog with code 5.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ExportDialog;
import com.melrofen.digicard.PremiumBottomDialog;

public final class PremiumGateListener implements View.OnClickListener {
    public final ExportDialog fragment;
    public final ProgressBar progressBar;
    public final View view;

    public PremiumGateListener(ExportDialog fragment, ProgressBar progressBar, View view) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isPremium()) {
            fragment.exportState = 1;
            fragment.startExport();
            progressBar.setVisibility(View.VISIBLE);
            // This is the view passed to the constructor, not the clicked view.
            this.view.setVisibility(View.VISIBLE);
        } else {
            // If the dialog is detached there is no fragment manager, so the click is ignored.
            if (fragment.getActivity() != null) {
                PremiumBottomDialog.newInstance(fragment, 5).show(fragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
            }
        }
    }
}
