// Stand-in for Firebase Authentication's PhoneAuthProvider: "sends" a random 6-digit code for a
// phone number. No SMS exists here, so the code is written to the log (tag "FirebaseAuth") as the
// phone would receive it, and kept in CODES (verification id -> code) for signInWithCredential.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PhoneAuthProvider {
    static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private PhoneAuthProvider() {
    }

    /** Answers later on the main thread, never inside this call. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String number = options.phoneNumber;
        if (number == null || !number.matches("\\+[1-9][0-9]{7,14}")) {
            main.post(() -> callbacks.onVerificationFailed(
                    new FirebaseException("The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(verificationId, code);
        Log.i("FirebaseAuth", "SMS to " + number + ": your verification code is " + code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static abstract class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
