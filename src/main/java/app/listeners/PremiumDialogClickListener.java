/*
 * Click handler for the import bottom sheet. Premium users start a silent token request answered
 * by MsalAuthCallback. Everyone else has the sheet closed and a PremiumBottomDialog shown instead.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ImportBottomSheetFragment;
import com.melrofen.digicard.PremiumBottomDialog;

public final class PremiumDialogClickListener implements android.view.View.OnClickListener {
    public final ImportBottomSheetFragment fragment;
    public final ProgressBar progressBar;

    public PremiumDialogClickListener(ImportBottomSheetFragment importBottomSheetFragment, ProgressBar progressBar) {
        this.fragment = importBottomSheetFragment;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        ImportBottomSheetFragment importBottomSheetFragment = this.fragment;
        View view2 = this.progressBar;
        ImportBottomSheetFragment.ImportSheetHost importSheetHost = ImportBottomSheetFragment.importHost;
        if (importBottomSheetFragment.isPremium()) {
            importBottomSheetFragment.contactsClient.acquireTokenSilent(new MsalAuthCallback(importBottomSheetFragment));
            // The progress bar becomes visible (0 is View.VISIBLE) after the request starts.
            view2.setVisibility(0);
            return;
        }
        // The sheet is dismissed first, and the premium dialog is shown only while the fragment
        // still has an activity to provide its fragment manager.
        importBottomSheetFragment.dismiss();
        if (importBottomSheetFragment.getActivity() != null) {
            PremiumBottomDialog.newInstance(importBottomSheetFragment, 5).show(importBottomSheetFragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
        }
    }
}
