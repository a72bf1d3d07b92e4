/*
 * Handles taps on two screens, chosen by kind: on the account screen it opens either a sign-out
 * dialog or an interactive sign-in, and on the scanner screen it only shows a wait toast.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.AccountActivity;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class AccountClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;

    public final int kind;


    public AccountClickListener(AppCompatActivity activity, int i) {

        this.kind = i;

        this.activity = activity;

    }


    @Override
    public void onClick(View view) {


        // Kind 0 requires the activity to be an AccountActivity and any other kind a
        // ScannerActivity, so a mismatch fails at the cast.
        if (this.kind == 0) {

            AccountActivity accountActivity = (AccountActivity) this.activity;

            // A non-null account name counts as signed in, so the sign-out dialog opens and
            // sign-in is skipped; otherwise sign-in runs with the helper's scopes and reports to
            // AccountAuthCallback.
            if (accountActivity.accountName != null) {

                accountActivity.showSignOutDialog(new AccountDialogClickListener(accountActivity));

                return;

            }

            accountActivity.authHelper.msalApp.signIn(accountActivity, null, accountActivity.authHelper.scopes, new AccountAuthCallback(accountActivity));

        } else {

            ScannerActivity scannerActivity = (ScannerActivity) this.activity;


            ToastUtil.showToast(scannerActivity, R.string.wait, scannerActivity, 0);

        }

    }

}
