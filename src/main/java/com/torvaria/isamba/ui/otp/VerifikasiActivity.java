/*
 * First step of phone sign-in: the user types the number without the country code, "+62" is
 * prepended, and Firebase is asked to send an SMS code with a 60-second timeout. When Firebase
 * reports the code as sent, the callback opens the OTP screen with the full number and the
 * verification id, then finishes. A failed verification shows Firebase's own message. A second
 * button opens the login screen instead.
 */
package com.torvaria.isamba.ui.otp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.login.LoginActivity;

import java.util.concurrent.TimeUnit;

public class VerifikasiActivity extends BaseActivity {
    private FirebaseAuth mAuth;
    /**
     * Set in sendVerificationCode and read in onCodeSent to pass the full number along.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAuth = FirebaseAuth.getInstance();
        mAuth.setLanguageCode("id");

        setContentView(R.layout.activity_verifikasi_hp);
        onAttachView();
    }

    /**
     * Firebase drives the flow through these callbacks; the next screen opens only from
     * onCodeSent.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack=new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(@NonNull String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(verificationId, forceResendingToken);

            Intent intent = new Intent(VerifikasiActivity.this, OtpActivity.class);

            intent.putExtra("no_handphone", phoneNumber);
            intent.putExtra("verificationId", verificationId);
            startActivity(intent);
            // Finishing keeps back from the OTP screen from returning to number entry.
            finish();

        }

        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            // e.getMessage() comes from Firebase, which also reports a badly formatted number
            // here.
            Toast.makeText(VerifikasiActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();

        }
    };

    public void onAttachView(){
        Button btn_nanti = findViewById(R.id.btn_nanti_saja);
        Button btn_next = findViewById(R.id.btn_lanjutkan);
        EditText prefixNo = findViewById(R.id.prefix_no);
        EditText et_phone_number = findViewById(R.id.phone_number);

        // The prefix field is display only; the code always prepends "+62" itself, whatever the
        // field shows.
        prefixNo.setEnabled(false);

        btn_nanti.setOnClickListener(view -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // This screen is not finished here, so back from login returns to it.
            startActivity(intent);
        });
        btn_next.setOnClickListener(view -> {
            // Only emptiness is checked here. For example, typing 8123456789 sends +628123456789,
            // and format checking is left to Firebase.
            if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                Toast.makeText(this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();
            } else {
                sendVerificationCode("+62" + et_phone_number.getText().toString());
            }
        });
    }

    private void sendVerificationCode(String number){

        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(number)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(mCallBack)
                .build();

        PhoneAuthProvider.verifyPhoneNumber(options);

        // verifyPhoneNumber returns before any callback runs, and callbacks are delivered later on
        // the main thread, so phoneNumber is set before onCodeSent reads it.
        phoneNumber = number;
    }
}
