// Stand-in for MSAL for Android's MsalServiceException, which no registry serves here (MSAL's common library does not resolve).
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {
    public MsalServiceException(String errorCode, String errorMessage, Throwable throwable) {
        super(errorCode, errorMessage);
        initCause(throwable);
    }
}
