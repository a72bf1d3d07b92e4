// Stand-in for MSAL for Android's MsalClientException, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client.exception;

public final class MsalClientException extends MsalException {
    public static final String NO_CURRENT_ACCOUNT = "no_current_account";
    public static final String NO_CURRENT_ACCOUNT_ERROR_MESSAGE = "There is no signed in account.";

    public MsalClientException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
