/*
 * Routes a click by kind to one of three targets. Kind 0 treats target as AccountActivity and
 * toggles Google sign-in. It builds a client that requests an ID token for default_web_client_id
 * and the email. It launches the sign-in intent through the activity's result launcher when no
 * account is remembered, and otherwise opens the sign-out dialog with that client. Kind 1
 * dismisses an ImportBottomSheetFragment, and any other kind shows the wait toast in a
 * ScannerActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.melrofen.digicard.AccountActivity;
import com.melrofen.digicard.ImportBottomSheetFragment;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class ClickHandler implements View.OnClickListener {

    // For ScannerActivity, AccountActivity and ImportBottomSheetFragment
    public final Object target;
    public final int kind;

    public ClickHandler(Object object, int display) {
        kind = display;

        target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AccountActivity account = (AccountActivity) target;

                // The last signed-in account is read first; it only decides between the sign-in
                // and sign-out branches below.
                GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(account);
                GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                optionsBuilder.requestIdToken(account.getString(R.string.default_web_client_id));
                optionsBuilder.requestEmail();
                GoogleSignInOptions signInAccountOptions = optionsBuilder.build();

                // One client serves both branches, so signing out goes through a client built with
                // the same options as signing in.
                GoogleSignInClient mGoogleMapSignInClient = GoogleSignIn.getClient(account, signInAccountOptions);
                if (signedInAccount == null) {
                    //triggers GoogleSignIn Intent
                    Intent signInIntent = mGoogleMapSignInClient.getSignInIntent();
                    account.activityResultLauncher.launch(signInIntent);
                } else {
                    account.showSignOutDialog(new SignOutClickListener(account, mGoogleMapSignInClient));
                }
                break;
            case 1:
                ImportBottomSheetFragment importBottomSheetFragment = (ImportBottomSheetFragment) target;
                importBottomSheetFragment.dismiss();
                break;
            default:
                // Every kind other than 0 and 1 reaches this cast, so the target must be a
                // ScannerActivity for those values.
                final ScannerActivity scannerActivity = (ScannerActivity) target;

                ToastUtil.showToast(scannerActivity, R.string.wait, scannerActivity, 0);
                break;
        }
    }
}
