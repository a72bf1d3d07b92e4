/*
 * Same gate as PremiumGateListener, but it sets exportState to 10. Premium users start the export
 * and see the progress bar and stored view. Others get PremiumBottomDialog with code 5.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ExportDialog;
import com.melrofen.digicard.PremiumBottomDialog;

public final class PremiumGateListener2 implements View.OnClickListener {
    public final ExportDialog fragment;
    public final ProgressBar progressBar;
    public final View view;

    public PremiumGateListener2(ExportDialog fragment, ProgressBar progressBar, View view) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isPremium()) {
            fragment.exportState = 10;
            fragment.startExport();
            progressBar.setVisibility(View.VISIBLE);
            // This refers to the stored view field, not the clicked view parameter.
            this.view.setVisibility(View.VISIBLE);
        } else {
            // A detached dialog drops the click.
            if (fragment.getActivity() != null) {
                PremiumBottomDialog.newInstance(fragment, 5).show(fragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
            }
        }
    }
}
