// Stand-in for Firebase Authentication's FirebaseAuth (the service is not available here): phone
// sign-in that checks a credential against the code PhoneAuthProvider "sent" for its verification id.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private String languageCode;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /** Completes on the main thread: success for the sent code, an error otherwise. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            String expected = PhoneAuthProvider.CODES.get(credential.verificationId);
            if (expected == null) {
                source.setException(new FirebaseException("Unknown or expired verification id."));
            } else if (!expected.equals(credential.smsCode)) {
                source.setException(new FirebaseAuthInvalidCredentialsException(
                        "The verification code is invalid."));
            } else {
                source.setResult(new AuthResult());
            }
        });
        return source.getTask();
    }
}
