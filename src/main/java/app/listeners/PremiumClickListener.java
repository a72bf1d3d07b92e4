/*
 * Shared click listener chosen by kind. Kind 0 targets an import bottom sheet. For premium users
 * it builds a Salesforce ClientManager from the SDK's account type and login options, and that
 * manager delivers a REST client to a ContactQueryHandler for the sheet. For other users it
 * dismisses the sheet and opens a premium dialog instead. Any other kind targets a ScannerActivity
 * and only shows the wait toast.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ContactQueryHandler;
import com.melrofen.digicard.ImportBottomSheetFragment;
import com.melrofen.digicard.PremiumBottomDialog;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.rest.ClientManager;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ImportBottomSheetFragment importBottomSheetFragment = (ImportBottomSheetFragment) this.target;
                ImportBottomSheetFragment.ImportSheetHost importSheetHost = ImportBottomSheetFragment.importHost;
                if (importBottomSheetFragment.isPremium()) {
                    String accountType = SalesforceSDKManager.getInstance().getAccountType();
                    ClientManager.LoginOptions loginOptions = SalesforceSDKManager.getInstance().getLoginOptions();
                    // getRestClient hands the client to the ContactQueryHandler callback rather
                    // than returning it, so any contact query runs there and not in onClick.
                    new ClientManager(importBottomSheetFragment.getActivity(), accountType, loginOptions, true).getRestClient(importBottomSheetFragment.getActivity(), new ContactQueryHandler(importBottomSheetFragment));
                    return;
                }
                // Non-premium path: the sheet is dismissed first. The premium dialog (argument 5,
                // tag "premium_bottom_dialog") is shown only while the fragment still has an
                // activity whose fragment manager can host it.
                importBottomSheetFragment.dismiss();
                if (importBottomSheetFragment.getActivity() != null) {
                    PremiumBottomDialog.newInstance(importBottomSheetFragment, 5).show(importBottomSheetFragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
                    return;
                }
                return;
            default:
                ScannerActivity scannerActivity = (ScannerActivity) this.target;
                int i = ScannerActivity.DEFAULT_INDEX;
                ToastUtil.showToast(scannerActivity, R.string.wait, scannerActivity, 0);
                return;
        }
    }

    /**
     * obj must match kind, an ImportBottomSheetFragment for 0 and a ScannerActivity otherwise, or
     * the cast in onClick fails.
     */
    public PremiumClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
