// Stand-in for Firebase Authentication's AuthCredential, which no registry serves here.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
