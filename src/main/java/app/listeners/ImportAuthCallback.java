/*
 * Receives the outcome of a sign-in for a contact import. On success it hands the access token to
 * the shared Graph provider and requests the user's contacts. On cancel or error it reports import
 * state 1 back through the service.
 */
package app.listeners;

import com.melrofen.digicard.ImportService;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import java.util.Objects;

public final class ImportAuthCallback implements AuthenticationCallback {

    public final ImportService service;


    public ImportAuthCallback(ImportService importService) {

        this.service = importService;

    }


    @Override
    public void onSuccess(IAuthenticationResult iAuthenticationResult) {

        IAuthenticationResult authenticationResult = iAuthenticationResult;

        // The service keeps the provider instance, so later steps of the import reach the same
        // object.
        this.service.photoLoader = GraphAuthProvider.getInstance();

        GraphAuthProvider graphAuthProvider = this.service.photoLoader;

        String accessToken = authenticationResult.getAccessToken();

        ImportService importService = this.service;

        Objects.requireNonNull(importService);

        ContactsCallback contactsCallback = new ContactsCallback(importService);

        // The token is stored on the provider before the contacts request is built and sent, and
        // the reply goes to ContactsCallback, which holds the service.
        graphAuthProvider.accessToken = accessToken;

        graphAuthProvider.graphClient.me().contacts().buildRequest().get(contactsCallback);

    }


    @Override
    public void onCancel() {

        ImportService importService = this.service;

        // Cancel and error send identical arguments, so listeners cannot tell them apart.
        importService.broadcastImportState(1, null, 0);

    }


    @Override
    public void onError(MsalException exception) {

        ImportService importService = this.service;

        importService.broadcastImportState(1, null, 0);

    }

}
