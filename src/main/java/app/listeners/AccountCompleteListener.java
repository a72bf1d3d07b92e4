package app.listeners;

import com.melrofen.digicard.AccountActivity;

import java.util.Objects;

import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * Reacts to an account task finishing; a failed task is ignored.
 */
public final class AccountCompleteListener implements CompletionListener {
    public final AccountActivity activity;

    public AccountCompleteListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onComplete(PendingTask task) {
        AccountActivity accountActivity = this.activity;
        int i = AccountActivity.defaultValue;
        Objects.requireNonNull(accountActivity);
        if (task.succeeded()) {
            // After success this only checks that firebaseAuth is set, throwing
            // NullPointerException if not.
            Objects.requireNonNull(accountActivity.firebaseAuth);
        }
    }
}
