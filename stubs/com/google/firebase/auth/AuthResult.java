// Stand-in for Firebase Authentication's AuthResult, which no registry serves here: what a successful sign-in gives.
package com.google.firebase.auth;

public interface AuthResult {
}
