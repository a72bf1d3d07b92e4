package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.AccountActivity;

/**
 * Sign-out button of the Microsoft account dialog: signs the account out and resets its row.
 */
public final class AccountDialogClickListener implements DialogInterface.OnClickListener {

    public final AccountActivity activity;

    public AccountDialogClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.signOutMicrosoft();
    }
}
