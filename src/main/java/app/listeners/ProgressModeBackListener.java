/*
 * For premium users, sets ExportDialog's exportState to 3 before calling startExport, then shows
 * the progress bar and content view. Others get a PremiumBottomDialog built from the export
 * fragment and 5. It is shown only while the fragment is attached to an activity, and otherwise
 * the click does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ExportDialog;
import com.melrofen.digicard.PremiumBottomDialog;

public final class ProgressModeBackListener implements View.OnClickListener {
    public final ExportDialog fragment;
    public final ProgressBar progressBar;
    public final View contentView;

    public ProgressModeBackListener(ExportDialog fragment, ProgressBar progressBar, View contentView) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(View v) {
        // The state must be written before startExport, since that call runs with whatever
        // exportState holds.
        if (fragment.isPremium()) {
            fragment.exportState = 3;
            fragment.startExport();
            progressBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            if (fragment.getActivity() != null) {
                PremiumBottomDialog premiumBottomDialog = PremiumBottomDialog.newInstance(fragment, 5);
                premiumBottomDialog.show(fragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
            }

        }
    }
}
