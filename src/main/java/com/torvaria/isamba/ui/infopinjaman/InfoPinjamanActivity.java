/*
 * Shows the loan checklist of six member-data sections and lets the user open each section or move
 * on to confirmation. onCreate sets the layout and calls onAttachView, which attaches an
 * InfoSimpananPresenter, hands it the launching Intent, wires the clicks and looks up the
 * indicator views. Each onResume asks the presenter for the member's full info again. The reply
 * arrives in checkStatus, which stores it for the navigation methods and colours the indicators.
 * The same stored response then feeds every section screen and the completeness check that guards
 * the next step.
 */
package com.torvaria.isamba.ui.infopinjaman;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.infoanggota.InfoAnggotaActivity;
import com.torvaria.isamba.ui.infodatadiri.InfoDataDiriActivity;
import com.torvaria.isamba.ui.infodatakantor.InfoDataKantorActivity;
import com.torvaria.isamba.ui.infokontak.InfoKontakActivity;
import com.torvaria.isamba.ui.infosimpanan.InfoSimpananContract;
import com.torvaria.isamba.ui.infosimpanan.InfoSimpananPresenter;
import com.torvaria.isamba.ui.infouploadjaminan.InfoUploadJaminanActivity;
import com.torvaria.isamba.ui.infouploadktp.InfoUploadKtpActivity;
import com.torvaria.isamba.ui.konfirmasipinjaman.KonfirmasiPinjamanActivity;

/**
 * Checklist shown before a loan submission, the loan counterpart of InfoSimpananActivity. It
 * marks which of the six member-data sections are complete and opens their edit screens.
 */
public class InfoPinjamanActivity extends BaseActivity implements InfoSimpananContract.View,
        View.OnClickListener {

    /**
     * Indicator backgrounds, one per section; this class only ever switches them to the rounded
     * primary shape.
     */
    private RelativeLayout rl_indicator_data_diri, rl_indicator_data_kantor, rl_indicator_kontak,
            rl_indicator_upload_ktp, rl_indicator_upload_jaminan, rl_indicator_anggota;
    /**
     * Shared with the savings screens; it gets the launching Intent in onAttachView and is asked
     * for getDataPinjaman() when moving on.
     */
    private InfoSimpananPresenter presenter;
    /**
     * First entry of the response's datas; read by isVerifyAllInfo, and null until checkStatus has
     * run with a non-null response.
     */
    private NasabahAllInfoRes.Data dataAllInfo;
    /**
     * Replaced on every checkStatus call, including by null, so a null reply turns section taps
     * back into no-ops.
     */
    private NasabahAllInfoRes userAllInfoResponse;

    /**
     * The layout must be set before onAttachView, because that method looks up views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_pinjaman);

        onAttachView();

    }

    @Override
    public void onAttachView() {
        presenter = new InfoSimpananPresenter();
        presenter.onAttach(this);
        // The presenter receives the Intent before the click listeners and indicator lookups below
        // are done.
        presenter.getDetailPinjaman(getIntent());

        findViewById(R.id.cv_data_diri).setOnClickListener(this);
        findViewById(R.id.cv_data_kantor).setOnClickListener(this);
        findViewById(R.id.cv_kontak).setOnClickListener(this);
        findViewById(R.id.cv_upload_ktp).setOnClickListener(this);
        findViewById(R.id.cv_upload_jaminan).setOnClickListener(this);
        findViewById(R.id.cv_anggota).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        setToolbarDefaultTitle("Info Pinjaman");
        rl_indicator_data_diri = findViewById(R.id.rl_indicator_data_diri);
        rl_indicator_data_kantor = findViewById(R.id.rl_indicator_data_kantor);
        rl_indicator_kontak = findViewById(R.id.rl_indicator_kontak);
        rl_indicator_upload_ktp = findViewById(R.id.rl_indicator_upload_ktp);
        rl_indicator_upload_jaminan = findViewById(R.id.rl_indicator_upload_jaminan);
        rl_indicator_anggota = findViewById(R.id.rl_indicator_anggota);
        // The toolbar back arrow simply finishes this screen.
        onNavigationBackDefault(this::finish);

    }

    /**
     * Runs from onDestroy; presenter is null only if onAttachView never ran.
     */
    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Like every section below, works only after userAllInfoResponse has loaded.
     */
    @Override
    public void callInfoDataDiri() {
        if (userAllInfoResponse != null) {
            Intent intent = new Intent(this, InfoDataDiriActivity.class);
            intent.putExtra("INFO_DATADIRI", userAllInfoResponse.getLoanPersonalInfos());
            startActivity(intent);
        }
    }

    /**
     * Sends the working-info section under the key INFO_DATAKANTOR.
     */
    private void callInfoDataKantor() {
        if (userAllInfoResponse != null) {
            Intent intent = new Intent(this, InfoDataKantorActivity.class);
            intent.putExtra("INFO_DATAKANTOR", userAllInfoResponse.getLoanWorkingInfos());
            startActivity(intent);
        }
    }

    /**
     * Flattens the contact list into numbered extras: for two contacts SIZE_KONTAK is 2, followed
     * by INFO_KONTAK0 and INFO_KONTAK1, so the receiving screen must read them back with the same
     * key scheme.
     */
    private void callInfoKontak() {
        if (userAllInfoResponse != null) {
            Intent intent = new Intent(this, InfoKontakActivity.class);
            intent.putExtra("SIZE_KONTAK", userAllInfoResponse.getLoanContactInfos().size());
            for (int i = 0; i < userAllInfoResponse.getLoanContactInfos().size(); i++) {
                intent.putExtra("INFO_KONTAK" + i, userAllInfoResponse.getLoanContactInfos().get(i));
            }
            startActivity(intent);
        }
    }

    /**
     * Sends the KTP section under the key INFO_KTP.
     */
    @Override
    public void callInfoUploadKtp() {
        if (userAllInfoResponse != null) {
            Intent intent = new Intent(this, InfoUploadKtpActivity.class);
            intent.putExtra("INFO_KTP", userAllInfoResponse.getLoanKtpInfos());
            startActivity(intent);
        }
    }

    /**
     * Same numbered-extra scheme as callInfoKontak, using SIZE_PHOTOPARAM and INFO_PHOTOPARAM0,
     * INFO_PHOTOPARAM1 and so on.
     */
    private void callInfoUploadJaminan() {
        if (userAllInfoResponse != null) {
            Intent intent = new Intent(this, InfoUploadJaminanActivity.class);
            intent.putExtra("SIZE_PHOTOPARAM", userAllInfoResponse.getPhotoInfoParams().size());
            for (int i = 0; i < userAllInfoResponse.getPhotoInfoParams().size(); i++) {
                intent.putExtra("INFO_PHOTOPARAM" + i, userAllInfoResponse.getPhotoInfoParams().get(i));
            }
            startActivity(intent);
        }
    }

    /**
     * Sends the member section under the key INFO_ANGGOTA.
     */
    private void callInfoAnggota() {
        if (userAllInfoResponse != null) {
            Intent intent = new Intent(this, InfoAnggotaActivity.class);
            intent.putExtra("INFO_ANGGOTA", userAllInfoResponse.getLoanMemberInfo());
            startActivity(intent);
        }
    }

    /**
     * Each of the six cards opens its own section and btn_next goes to callKonfirmasiSimpanan; any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_data_diri:
                callInfoDataDiri();
                break;
            case R.id.cv_data_kantor:
                callInfoDataKantor();
                break;
            case R.id.cv_kontak:
                callInfoKontak();
                break;
            case R.id.cv_upload_ktp:
                callInfoUploadKtp();
                break;
            case R.id.cv_upload_jaminan:
                callInfoUploadJaminan();
                break;
            case R.id.cv_anggota:
                callInfoAnggota();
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

    /**
     * A single OK button whose only action is to dismiss the dialog.
     */
    @Override
    public void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Stores the response, then gives each section that passes isVerify the rounded primary
     * background. Only the first entry of getDatas() is read.
     */
    @Override
    public void checkStatus(NasabahAllInfoRes response) {
        // The response is stored before the null check, so a null response still replaces the
        // previous one.
        userAllInfoResponse = response;
        // One Drawable instance is shared by every indicator that is marked.
        Drawable drawable = ContextCompat.getDrawable(this,
                R.drawable.shape_rounded_primary);

        if (userAllInfoResponse != null) {

            dataAllInfo = response.getDatas().get(0);

            // For example, "20" parses to 20.0, which is at least 14, so the personal section is
            // marked.
            if (isVerify(dataAllInfo.getPersonalPercent()))
                rl_indicator_data_diri.setBackground(drawable);

            if (isVerify(dataAllInfo.getWorkingPercent()))
                rl_indicator_data_kantor.setBackground(drawable);

            if (isVerify(dataAllInfo.getContactPercent()))
                rl_indicator_kontak.setBackground(drawable);

            if (isVerify(dataAllInfo.getKtpPercent()))
                rl_indicator_upload_ktp.setBackground(drawable);

            // Collateral photos are the "other info" section; cardPercent is the bank card,
            // which is saved later, in KonfirmasiPinjamanActivity.
            if (isVerify(dataAllInfo.getOtherInfoPercent()))
                rl_indicator_upload_jaminan.setBackground(drawable);

            if (isVerify(dataAllInfo.getMemberShipPercent()))
                rl_indicator_anggota.setBackground(drawable);
        }
    }

    /**
     * Same rule as InfoSimpananActivity: complete when the percentage parses to 14 or more.
     */
    private boolean isVerify(String percentage) {
        // Examples: "14" gives true and "13.99" gives false. Double.parseDouble throws
        // NumberFormatException on non-numeric text and NullPointerException on null.
        return Double.parseDouble(percentage) >= 14;
    }

    /**
     * Reloads on every resume, so the indicators reflect edits made in the section screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getUserAllInfo();
        }
    }

    /**
     * super runs first, and the presenter is detached after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDetachView();
    }

    /**
     * Checks the same six percentages as the indicators, so it is valid only after checkStatus has
     * set dataAllInfo; && stops at the first incomplete section.
     */
    private boolean isVerifyAllInfo() {
        return isVerify(dataAllInfo.getPersonalPercent()) &&
                isVerify(dataAllInfo.getWorkingPercent()) &&
                isVerify(dataAllInfo.getContactPercent()) &&
                isVerify(dataAllInfo.getKtpPercent()) &&
                isVerify(dataAllInfo.getOtherInfoPercent()) &&
                isVerify(dataAllInfo.getMemberShipPercent());
    }

    /**
     * The contract's "next" step; for a loan it opens KonfirmasiPinjamanActivity, only when all
     * six sections are complete.
     */
    @Override
    public void callKonfirmasiSimpanan() {
        // Before the info has loaded, a tap on next does nothing and shows no message.
        if (userAllInfoResponse != null) {
            if (isVerifyAllInfo()) {
                Intent intent = new Intent(this, KonfirmasiPinjamanActivity.class);
                // Forwards the presenter's loan details together with the personal-info section
                // that was loaded.
                intent.putExtra("DETAIL_PINJAMAN", presenter.getDataPinjaman());
                intent.putExtra("DETAIL_PERSONAL_INFO", userAllInfoResponse.getLoanPersonalInfos());
                startActivity(intent);
            } else {
                // Reuses showMessage, so the dialog has only an OK button that closes it.
                showMessage("Masih terdapat data yang belum terisi");
            }
        }
    }

}
