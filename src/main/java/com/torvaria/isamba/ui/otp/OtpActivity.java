/*
 * Second step of phone sign-in: it receives the number and the verification id from the previous
 * screen, shows the number and waits for the user to fill the OTP boxes. The completed code and
 * the stored verification id form a phone credential, and Firebase signs in with it
 * asynchronously. On success it opens registration with the same number and finishes. On failure
 * it shows a toast that separates a wrong code from any other failure. Both values are read into
 * fields in onAttachView and used later inside the callbacks.
 */
package com.torvaria.isamba.ui.otp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.register.RegisterActivity;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

public class OtpActivity extends BaseActivity {

    //================================================================================
    // Global Variable
    //================================================================================
    private String global_noHp;
    /**
     * Taken from the intent extra; it is combined with the typed code to build the credential.
     */
    private String verificationId;
    private FirebaseAuth mAuth;


    //================================================================================
    // LifeCycle
    //================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        mAuth = FirebaseAuth.getInstance();
        // Sets the language Firebase Auth uses for the messages it produces for the user.
        mAuth.setLanguageCode("id");
        onAttachView();
    }

    public void onAttachView() {
        final OtpTextView otpTextView = findViewById(R.id.otp_view);
        TextView infoHp = findViewById(R.id.info_hp);

        global_noHp = getIntent().getStringExtra("no_handphone");
        verificationId = getIntent().getStringExtra("verificationId");

        // VerifikasiActivity hands the number over already as "+62...", so it is shown as it is.
        infoHp.setText(global_noHp);
        // Focuses the OTP box so the user can type straight away.
        otpTextView.requestFocusOTP();
        otpTextView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {

            }

            @Override
            public void onOTPComplete(String otp) {
                // The listener is called once all boxes are filled; the empty check guards before
                // any credential is built.
                if (!otp.isEmpty()) {
                    verifyOtp(verificationId,otp);
                }else{
                    Toast.makeText(OtpActivity.this, "OTP TIDAK VALID",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }



    private void verifyOtp(String verificationId, String code) {
        // Building the credential only pairs the id with the code; whether the code is right is
        // decided when signInWithCredential runs.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Intent intent = new Intent(OtpActivity.this,RegisterActivity.class);
                        // The number goes on unchanged, including its "+62" prefix, under a
                        // different key than the one it arrived with.
                        intent.putExtra("no_hp_valid",global_noHp);
                        startActivity(intent);
                        // Finishing means back from registration does not return to code entry.
                        finish();
                    } else {
                        // FirebaseAuthInvalidCredentialsException means the code did not match;
                        // every other exception gets the generic try-again message.
                        Toast.makeText(OtpActivity.this,
                                task.getException() instanceof FirebaseAuthInvalidCredentialsException ? "Kode yang dimasukkan salah..." : "Verifikasi gagal , Coba lagi beberapa saat",
                                Toast.LENGTH_SHORT
                                ).show();

                    }
                });
    }

}
