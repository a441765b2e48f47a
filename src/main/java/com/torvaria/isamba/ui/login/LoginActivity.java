/*
 * Login screen that validates the phone number and password fields, builds a login request and
 * hands it to LoginPresenter, then reacts to the presenter's callbacks by showing progress,
 * messages or the next screen. onCreate wires the views and the presenter through onAttachView
 * before creating the Saripaar validator. The login button triggers validation, and only a passing
 * validation leads through onValidationSucceeded to onLogin. The presenter is detached in
 * onDestroy so that late network results are dropped instead of touching a finished activity.
 */
package com.torvaria.isamba.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.torvaria.isamba.MyFirebaseMessagingService;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.lupapassword.LupaPasswordActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.otp.VerifikasiActivity;
import com.torvaria.isamba.ui.register.RegisterActivity;

import java.util.List;

public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener,
        Validator.ValidationListener {

    private LoginPresenter presenter;

    /**
     * Saripaar reads these annotations on the fields, so the fields must already hold their views
     * when validate() runs, which onAttachView ensures.
     */
    @NotEmpty(message = "No HP Harus Diisi.")
    private EditText et_phonenumber;
    @NotEmpty(message = "Password Diisi.")
    private EditText et_password;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        onAttachView();
        // The validator is built after onAttachView; this still works because the button listener
        // only reads validator when it is clicked.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void onLogin() {
        NasabahLoginReq req = new NasabahLoginReq();
        req.setHp(et_phonenumber.getText().toString());
        req.setPassword(et_password.getText().toString());
        // The device's FCM token is attached to the request alongside the phone number and
        // password.
        req.setFcmToken(MyFirebaseMessagingService.getFcmToken(this));

        presenter.onLoginProcess(req);
    }

    @Override
    public void showProgress() {
        showProgressDialog("Login", "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        MaterialDialog.Builder msg = showMessageDialog(null, message, "OK");
        msg.onPositive((dialog, which) -> dialog.dismiss());
        msg.show();
    }

    @Override
    public void callRegister() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        // Unlike callLupaPassword, these navigation methods finish the login screen, so pressing
        // back from the next screen does not return here.
        finish();
    }

    @Override
    public void callVerifikasiHP() {
        startActivity(new Intent(LoginActivity.this, VerifikasiActivity.class));
        finish();
    }

    @Override
    public void callLupaPassword() {
        startActivity(new Intent(LoginActivity.this, LupaPasswordActivity.class));
    }

    @Override
    public void callMainMenu() {
        startActivity(new Intent(LoginActivity.this, MainMenuActivity.class));
        finish();
    }

    @Override
    public void onAttachView() {
        presenter = new LoginPresenter();
        presenter.onAttach(this);

        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_password = findViewById(R.id.et_password);
        TextView tv_lupapassword = findViewById(R.id.tv_lupapassword);
        TextView tv_register = findViewById(R.id.tv_register);
        Button btn_login = findViewById(R.id.btn_login);

        tv_lupapassword.setOnClickListener(this);
        // The login button runs validation rather than logging in directly; the result arrives in
        // onValidationSucceeded or onValidationFailed.
        btn_login.setOnClickListener(v -> validator.validate());
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onDetachView() {
        if (presenter != null)
            presenter.onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference, which its callbacks check before
        // touching the UI.
        onDetachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                onValidationSucceeded();
                break;
            case R.id.tv_lupapassword:
                callLupaPassword();
                break;
            case R.id.tv_register:
                // The register text opens phone verification (VerifikasiActivity), not
                // RegisterActivity directly.
                callVerifikasiHP();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        onLogin();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins all failed rules for that view into one string.
            String message = error.getCollatedErrorMessage(this);

            // Text fields show the error inline; any other view gets a long toast.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
