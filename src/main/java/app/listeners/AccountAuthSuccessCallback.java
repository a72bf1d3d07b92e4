/*
 * Forwards a successful result's access token to GraphAuthProvider.fetchCurrentUser with the
 * callback from AccountActivity.createMicrosoftCallback. Errors and cancellation are dropped, so a
 * failed request gets no log, retry or sign-out.
 */
package app.listeners;

import com.melrofen.digicard.AccountActivity;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

/**
 * Callback that only acts on a successful authentication
 */
public final class AccountAuthSuccessCallback implements AuthenticationCallback {
    public final AccountActivity activity;

    public AccountAuthSuccessCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        String accessToken = authenticationResult.getAccessToken();
        GraphAuthProvider.getInstance().fetchCurrentUser(
            accessToken,
            AccountActivity.createMicrosoftCallback(activity)
        );
    }

    /**
     * Every failure ends here with no effect on the activity.
     */
    @Override
    public void onError(MsalException exception) {
    }

    @Override
    public void onCancel() {
    }
}
