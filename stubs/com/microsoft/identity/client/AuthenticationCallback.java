// Stand-in for MSAL for Android's AuthenticationCallback, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
