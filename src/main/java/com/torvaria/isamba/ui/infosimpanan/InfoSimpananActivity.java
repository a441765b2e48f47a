/*
 * Shows a savings checklist screen with two sections, personal data and KTP upload, plus a next
 * button. The presenter is attached in onAttachView and detached in onDestroy. On every onResume
 * it fetches all info for the session's nasabah id and hands the response to checkStatus.
 * checkStatus stores the response and highlights each indicator whose percentage passes isVerify.
 * The cards open detail screens with data from the last stored response. The next button opens the
 * submit screen only when both sections pass.
 */
package com.torvaria.isamba.ui.infosimpanan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.infodatadiri.InfoDataDiriActivity;
import com.torvaria.isamba.ui.infouploadktp.InfoUploadKtpActivity;
import com.torvaria.isamba.ui.submitsimpanan.SubmitSimpananActivity;

public class InfoSimpananActivity extends BaseActivity implements InfoSimpananContract.View,
        View.OnClickListener {

    private RelativeLayout rl_indicator_data_diri, rl_indicator_upload_ktp;
    private InfoSimpananPresenter presenter;
    private NasabahAllInfoRes.Data dataAllInfo;
    /**
     * Stays null until the first successful fetch, so card and button taps before then do nothing.
     */
    private NasabahAllInfoRes userAllInfoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_simpanan);

        onAttachView();

    }

    @Override
    public void onAttachView() {
        presenter = new InfoSimpananPresenter();
        presenter.onAttach(this);

        CardView cvDataDiri = findViewById(R.id.cv_data_diri);
        CardView cvUploadKtp = findViewById(R.id.cv_upload_ktp);
        Button btnNext = findViewById(R.id.btn_next);

        cvDataDiri.setOnClickListener(this);
        cvUploadKtp.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        setToolbarDefaultTitle("Info Simpanan");
        rl_indicator_data_diri = findViewById(R.id.rl_indicator_data_diri);
        rl_indicator_upload_ktp = findViewById(R.id.rl_indicator_upload_ktp);
        onNavigationBackDefault(this::finish);

    }

    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Passes the stored response's personal infos to the detail screen under "INFO_DATADIRI".
     */
    @Override
    public void callInfoDataDiri() {
        if (userAllInfoResponse != null) {

            Intent infoDataDiri = new Intent(this, InfoDataDiriActivity.class);
            infoDataDiri.putExtra("INFO_DATADIRI", userAllInfoResponse.getLoanPersonalInfos());
            startActivity(infoDataDiri);
        }
    }

    @Override
    public void callInfoUploadKtp() {
        if (userAllInfoResponse != null) {

            Intent infoUploadKtp = new Intent(this, InfoUploadKtpActivity.class);
            infoUploadKtp.putExtra("INFO_KTP", userAllInfoResponse.getLoanKtpInfos());
            startActivity(infoUploadKtp);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_data_diri:
                callInfoDataDiri();
                break;
            case R.id.cv_upload_ktp:
                callInfoUploadKtp();
                break;

            case R.id.btn_next:
                callKonfirmasiSimpanan();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog(message, "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void checkStatus(NasabahAllInfoRes response) {
        userAllInfoResponse = response;
        Drawable drawable = ContextCompat.getDrawable(this,
                R.drawable.shape_rounded_primary);

        if (userAllInfoResponse != null) {

            dataAllInfo = response.getDatas().get(0);

            if (isVerify(dataAllInfo.getPersonalPercent()))
                rl_indicator_data_diri.setBackground(drawable);

            if (isVerify(dataAllInfo.getKtpPercent()))
                rl_indicator_upload_ktp.setBackground(drawable);
        }
    }

    /**
     * A percentage of at least 14 passes: "14" gives true, "13.99" gives false. Double.parseDouble
     * throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private boolean isVerify(String percentage) {
        return Double.parseDouble(percentage) >= 14;
    }

    /**
     * The fetch runs on every resume, including when returning from the detail screens, so the
     * indicators reflect the latest server data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getUserAllInfo();
        }
    }

    /**
     * Detaching clears the presenter's view, so callbacks that arrive later return early instead
     * of touching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDetachView();
    }

    /**
     * Depends on dataAllInfo having been set by checkStatus; callKonfirmasiSimpanan checks
     * userAllInfoResponse first, which comes from the same call.
     */
    private boolean isVerifyAllInfo() {
        return isVerify(dataAllInfo.getPersonalPercent()) &&
                isVerify(dataAllInfo.getKtpPercent());
    }

    @Override
    public void callKonfirmasiSimpanan() {
        if (userAllInfoResponse != null) {
            if (isVerifyAllInfo()) {
                Intent intent = new Intent(this, SubmitSimpananActivity.class);
                startActivity(intent);
            } else {
                // Shown when either section is still below the threshold.
                showMessage("Masih terdapat data yang belum terisi");
            }
        }
    }

}
