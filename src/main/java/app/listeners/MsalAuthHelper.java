/*
 * Process-wide helper around a single-account MSAL public client. The client is created
 * asynchronously from the msal_config raw resource, and its callback stores it in msalApp. Silent
 * token requests use the User.Read and Contacts.ReadWrite scopes against the configured default
 * authority.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import com.melrofen.digicard.R;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public final class MsalAuthHelper {

    /**
     * Set by the first getInstance call; later calls return it and ignore their context.
     */
    public static MsalAuthHelper instance;
    /**
     * Stays null until onCreated runs, and stays null for good if creation fails.
     */
    public ISingleAccountPublicClientApplication msalApp = null;
    /**
     * Scopes requested on every silent token call.
     */
    public final String[] scopes = {"User.Read", "Contacts.ReadWrite"};

    public MsalAuthHelper(Context context) {
        PublicClientApplication.createSingleAccountPublicClientApplication(
                context,
                R.raw.msal_config,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public final void onCreated(ISingleAccountPublicClientApplication application) {
                        msalApp = application;
                    }

                    @Override
                    public final void onError(MsalException exception) {
                        // Handle error creating the MSAL application
                        Log.e("AUTHHELPER", "Error creating MSAL application", exception);
                    }
                });
    }

    /**
     * Synchronized so that simultaneous first calls create only one helper.
     */
    public static synchronized MsalAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MsalAuthHelper(context);
        }
        return instance;
    }

    /**
     * Needs msalApp to be set, so it must only be called after the creation callback has
     * completed; while msalApp is null the first dereference throws NullPointerException.
     */
    public final void acquireTokenSilent(AuthenticationCallback callback) {
        // The authority URL comes from the client's own configuration, so it matches msal_config.
        String authority = msalApp.getConfiguration().getDefaultAuthority().getAuthorityURL().toString();
        msalApp.acquireTokenSilentAsync(scopes, authority, callback);
    }
}
