package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.melrofen.digicard.ImportBottomSheetFragment;
import com.melrofen.digicard.PremiumBottomDialog;

/**
 * Google Contacts source of the import sheet. Premium users whose account already holds the
 * contacts scope go straight to the permission check (requestContactsPermission, then import type
 * 3); everyone else signed in goes through the Google sign-in screen, whose result returns to the
 * sheet under code 101. Others get the premium offer instead, as for the other sources.
 */
public final class GoogleSignInClickListener implements View.OnClickListener {
    public final ImportBottomSheetFragment fragment;
    public final ProgressBar progressBar;

    public GoogleSignInClickListener(ImportBottomSheetFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        ImportBottomSheetFragment importBottomSheetFragment = this.fragment;
        if (importBottomSheetFragment.isPremium()) {
            if (importBottomSheetFragment.getActivity() == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            Scope scopeContacts = new Scope("https://www.googleapis.com/auth/contacts");
            Scope scopeDrive = new Scope("https://www.googleapis.com/auth/drive.appdata");
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(importBottomSheetFragment.getActivity());
            if (account != null && account.getGrantedScopes().contains(scopeContacts)) {
                importBottomSheetFragment.requestContactsPermission();
                return;
            }
            // The drive.appdata scope is asked again only when the account already granted it.
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            if (account != null && account.getGrantedScopes().contains(scopeDrive)) {
                builder.requestScopes(scopeDrive, scopeContacts);
            } else {
                builder.requestScopes(scopeContacts);
            }
            GoogleSignInOptions options = builder.requestEmail().build();
            importBottomSheetFragment.startActivityForResult(
                    GoogleSignIn.getClient(importBottomSheetFragment.getActivity(), options).getSignInIntent(), 101);
            return;
        }
        importBottomSheetFragment.dismiss();
        if (importBottomSheetFragment.getActivity() != null) {
            PremiumBottomDialog.newInstance(importBottomSheetFragment, 5).show(importBottomSheetFragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
        }
    }
}
