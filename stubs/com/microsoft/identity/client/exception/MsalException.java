// Stand-in for MSAL for Android's MsalException, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    private final String errorCode;

    MsalException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
