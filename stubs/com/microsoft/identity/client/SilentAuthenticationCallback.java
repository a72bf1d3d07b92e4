// Stand-in for MSAL for Android's SilentAuthenticationCallback, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface SilentAuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);
}
