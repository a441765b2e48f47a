// Stand-in for Firebase Authentication's AuthResult: the value of a successful sign-in task.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
