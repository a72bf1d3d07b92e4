/*
 * Handles the outcome of an MSAL sign-in for the import sheet. On success it fetches the current
 * user with the access token and starts the import. On cancel it closes the sheet. On error it
 * either retries with an interactive sign-in or closes the sheet. Each retry passes a new callback
 * for the same owner, so the cycle can repeat until the user signs in, cancels or hits a different
 * error.
 */
package app.listeners;

import android.util.Log;

import com.melrofen.digicard.ImportBottomSheetFragment;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

public final class MsalAuthCallback implements AuthenticationCallback {

    public final ImportBottomSheetFragment owner;

    public MsalAuthCallback(ImportBottomSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(MsalException exception) {
        // Exception subtypes other than the three checked here fall through every branch, so the
        // sheet stays open and nothing is logged.
        if (exception instanceof MsalUiRequiredException) {
            Log.d("AUTH", "Interactive login required");
            owner.contactsClient.msalApp.signIn(owner.getActivity(), null, owner.contactsClient.scopes, new MsalAuthCallback(owner));
        } else if (exception instanceof MsalClientException) {
            // Only the no_current_account code is retried. Any other client error signs the
            // account out before the sheet is closed.
            if (exception.getErrorCode().equals("no_current_account")) {
                Log.d("AUTH", "No current account, interactive login required");
                owner.contactsClient.msalApp.signIn(owner.getActivity(), null, owner.contactsClient.scopes, new MsalAuthCallback(owner));
            } else {
                owner.contactsClient.msalApp.signOut(new MsalSignOutLogger());
                Log.e("AUTH", "Client error authenticating", exception);

                owner.dismiss();
            }
        } else if (exception instanceof MsalServiceException) {
            Log.e("AUTH", "Service error authenticating", exception);

            owner.dismiss();
        }
    }

    @Override
    public final void onSuccess(IAuthenticationResult authenticationResult) {
        final String accessToken = authenticationResult.getAccessToken();

        Log.d("AUTH", "Access token received");

        GraphAuthProvider gaProvider = GraphAuthProvider.getInstance();
        // startImport(5) is called as soon as the user fetch is handed to SignInCallback, without
        // waiting for that fetch to finish.
        gaProvider.fetchCurrentUser(accessToken, new SignInCallback(owner));
        owner.startImport(5);
    }

    @Override
    public final void onCancel() {
        /* User canceled the authentication */
        Log.d("AUTH", "Authentication canceled");
        // An IllegalStateException from dismiss is printed and swallowed, so the cancel path does
        // not throw from here.
        try {
            owner.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
