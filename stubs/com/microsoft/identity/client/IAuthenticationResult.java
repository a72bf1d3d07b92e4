// Stand-in for MSAL for Android's IAuthenticationResult, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
