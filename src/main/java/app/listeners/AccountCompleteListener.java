/*
 * Firebase sign-in completion callback for AccountActivity. A failed task is ignored; a successful
 * one only checks that the activity's firebaseAuth is set, throwing NullPointerException if it is
 * not.
 */
package app.listeners;

import com.melrofen.digicard.AccountActivity;

import java.util.Objects;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class AccountCompleteListener implements OnCompleteListener<AuthResult> {
    public final AccountActivity activity;

    public AccountCompleteListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        AccountActivity accountActivity = this.activity;
        int i = AccountActivity.defaultValue;
        // A null activity fails here, before the task is examined.
        Objects.requireNonNull(accountActivity);
        if (task.isSuccessful()) {
            Objects.requireNonNull(accountActivity.firebaseAuth);
        }
    }
}
