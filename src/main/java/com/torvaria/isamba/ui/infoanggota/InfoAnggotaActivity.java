/*
 * Lets a customer view and edit their membership details. The LoanMemberInfo passed in the intent
 * extra "INFO_ANGGOTA" is read first, and setForm uses it to pre-select the radio choice and fill
 * the code and ID fields. Only after that is the radio listener attached, so setForm sets
 * radioType itself. The listener then shows or hides the input section and tracks radioType.
 * Saving sends the membership flag, both fields and the session's customer id to NasabahInfoRepo.
 * The screen closes on success and shows a dialog on failure or error.
 */
package com.torvaria.isamba.ui.infoanggota;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.NasabahInfoMembershipCodeReq;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

public class InfoAnggotaActivity extends BaseActivity {
    private RadioGroup rg_anggota;
    private RadioButton rb_ya;
    private RadioButton rb_tidak;
    private EditText et_kode_perusahaan;
    private EditText et_id_karyawan;
    private Button btn_simpan;
    private TextView tv_memiliki_anggota;
    private LinearLayout ll_form_input;
    private NasabahAllInfoRes.LoanMemberInfo loanMemberInfo;
    /**
     * Holds 1 while the "ya" option is selected and 0 otherwise; it starts at 0 and is sent as the
     * string "0" or "1".
     */
    private int radioType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_anggota);

        initialize();
    }

    private void initialize(){
        rg_anggota = findViewById(R.id.rg_anggota);
        rb_ya = findViewById(R.id.rb_ya);
        rb_tidak = findViewById(R.id.rb_tidak);
        ll_form_input = findViewById(R.id.ll_form_input);
        tv_memiliki_anggota = findViewById(R.id.tv_memiliki_anggota);
        et_kode_perusahaan = findViewById(R.id.et_kode_perusahaan);
        et_id_karyawan = findViewById(R.id.et_id_karyawan);
        btn_simpan = findViewById(R.id.btn_simpanan);

        // Setup toolbar
        setToolbarDefaultTitle("Anggota");
        onNavigationBackDefault(this::finish);

        // The extra must be loaded before setForm, which reads loanMemberInfo to decide the
        // initial state.
        getInfoAnggota();
        setForm();

        // Any checked id other than rb_ya, including rb_tidak, hides the input section and resets
        // radioType to 0.
        rg_anggota.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId==rb_ya.getId()){
                ll_form_input.setVisibility(View.VISIBLE);
                radioType = 1;
            }
            else{
                ll_form_input.setVisibility(View.GONE);
                radioType = 0;
            }



        });

        // The listener above fires only on later changes, so this applies the visibility for
        // whatever check state exists right now, such as the one setForm just set.
        if (rb_ya.isChecked()){
            ll_form_input.setVisibility(View.VISIBLE);
        } else{
            ll_form_input.setVisibility(View.GONE);
        }

        btn_simpan.setOnClickListener(v -> editUserMemberShipInfo());
    }

    private void getInfoAnggota(){
        loanMemberInfo = (NasabahAllInfoRes.LoanMemberInfo) getIntent().getSerializableExtra("INFO_ANGGOTA");
    }
    private void setForm(){
        if (loanMemberInfo!=null){
            // Only the exact string "1" counts as an existing membership; any other value takes
            // the else branch.
            if (loanMemberInfo.getIsMemberShip().equals("1")){
                rb_ya.setChecked(true);
                // the listener is not yet attached, so keep the membership type in step here
                radioType = 1;
                // Existing members see only the filled fields; hiding the radio group and its
                // label keeps radioType at 1 for the save.
                tv_memiliki_anggota.setVisibility(View.GONE);
                rg_anggota.setVisibility(View.GONE);
                et_kode_perusahaan.setEnabled(true);
                et_id_karyawan.setEnabled(true);


                et_kode_perusahaan.setText((loanMemberInfo==null)?"":loanMemberInfo.getMemberShipCode());
                et_id_karyawan.setText((loanMemberInfo==null)?"":loanMemberInfo.getMemberShipId());

            }else{
                // radioType is left at its default 0 here, which matches the unchecked "ya"
                // option.
                rb_tidak.setChecked(true);
                tv_memiliki_anggota.setVisibility(View.VISIBLE);
                rg_anggota.setVisibility(View.VISIBLE);
                et_kode_perusahaan.setEnabled(true);
                et_id_karyawan.setEnabled(true);
            }

        }
    }

    private void editUserMemberShipInfo(){
        // Each of the three callbacks below hides this progress dialog before doing anything else.
        showProgressDialog("Saving", "Silakan Tunggu...");

        NasabahInfoMembershipCodeReq data = new NasabahInfoMembershipCodeReq();
        // radioType 1 becomes "1" and 0 becomes "0"; the code and ID text are sent as typed even
        // when the section is hidden.
        data.setMemberShip(String.valueOf(radioType));
        data.setMemberShipCode(et_kode_perusahaan.getText().toString());
        data.setMemberShipId(et_id_karyawan.getText().toString());
        // The customer id comes from the local session store under the key "nasabahid".
        data.setNasabah_id(SessionRepo.get("nasabahid").getValue());

        NasabahInfoRepo.editNasabahMembershipCode(data, new Callbacks.Handler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgressDialog();
                // Closing the screen on success returns the user to the screen that opened it.
                finish();
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String errMessage) {
                hideProgressDialog();
                showMessage(errMessage);
            }
        });
    }

    /**
     * Shows the message in a dialog with no title whose OK button dismisses it.
     */
    public void showMessage(String message) {
        MaterialDialog.Builder dialog = showMessageDialog(null, message, "OK");
        dialog.onPositive((dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }
}
