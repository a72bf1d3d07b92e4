// Stand-in for Firebase Authentication's FirebaseUser, which no registry serves here: the signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
