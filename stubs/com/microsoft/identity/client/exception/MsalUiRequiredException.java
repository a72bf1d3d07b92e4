// Stand-in for MSAL for Android's MsalUiRequiredException, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client.exception;

public final class MsalUiRequiredException extends MsalException {
    public MsalUiRequiredException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
