/*
 * Forgot-password screen that collects a phone number and a new password, checks both are
 * non-empty with Saripaar, and sends them through LupaPasswordPresenter. onAttachView binds the
 * views, sets the toolbar title and makes toolbar back call callLogin, which simply finishes this
 * screen. The presenter reports progress and shows the server or error message in a dialog, and
 * the screen stays open after success until the user leaves. The presenter is detached in
 * onDestroy so results arriving later are ignored.
 */
package com.torvaria.isamba.ui.lupapassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.NasabahForgotPasswordReq;
import com.torvaria.isamba.main.base.BaseActivity;

import java.util.List;

public class LupaPasswordActivity extends BaseActivity implements LupaPasswordContract.View, View.OnClickListener,
        Validator.ValidationListener {

    private LupaPasswordPresenter presenter;

    @NotEmpty(message = "No HP Harus Diisi")
    private EditText et_phonenumber;
    /**
     * ShowHidePasswordEditText is an EditText subclass, so validation errors on it are still shown
     * inline.
     */
    @NotEmpty(message = "Password Baru Harus Diisi")
    private ShowHidePasswordEditText et_newpassword;

    private Button btn_gantipassword;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lupapassword);
        onAttachView();
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public void showMessage(String message) {
        MaterialDialog.Builder msg = showMessageDialog(null, message, "OK");
        msg.onPositive((dialog, which) -> dialog.dismiss());
        msg.show();
    }

    @Override
    public void showProgress() {
        showProgressDialog("Ganti Password", "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * No new activity is started; finishing returns to the previous screen, such as the login
     * screen, which stays on the back stack when it opens this one.
     */
    @Override
    public void callLogin() {
        finish();
    }

    @Override
    public void onForgotPassword() {
        NasabahForgotPasswordReq request = new NasabahForgotPasswordReq();
        request.setHp(et_phonenumber.getText().toString());
        // The new password typed here is sent as the request's password field together with the
        // phone number.
        request.setPassword(et_newpassword.getText().toString());

        presenter.onForgotPasswordProcess(request);
    }

    @Override
    public void onAttachView() {
        presenter = new LupaPasswordPresenter();
        presenter.onAttach(this);

        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_newpassword = findViewById(R.id.et_newpassword);
        btn_gantipassword = findViewById(R.id.btn_gantipassword);
        // The button only starts validation; onForgotPassword runs only after
        // onValidationSucceeded.
        btn_gantipassword.setOnClickListener(view -> validator.validate());

        setToolbarDefaultTitle("Lupa Password");
        onNavigationBackDefault(this::callLogin);
    }

    @Override
    public void onDetachView() {
        if (presenter != null)
            presenter.onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDetachView();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(btn_gantipassword)) {
            onValidationSucceeded();
        }
    }

    @Override
    public void onValidationSucceeded() {
        onForgotPassword();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Each error goes inline on its EditText, otherwise into a long toast.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
