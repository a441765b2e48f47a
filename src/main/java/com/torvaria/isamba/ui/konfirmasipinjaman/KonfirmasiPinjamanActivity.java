/*
 * Shows the loan confirmation screen. It takes the loan offer and the customer's personal info
 * from intent extras, shows the amount to be received, and loads the customer's saved bank account
 * from the server into an editable form. The button saves the edited account, then submits the
 * loan and moves to the success screen. The fields userBanks, bankCode and pendingSave carry state
 * between these asynchronous callbacks. A submit started before any account is loaded waits for a
 * reload to finish.
 */
package com.torvaria.isamba.ui.konfirmasipinjaman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.BankEntity;
import com.torvaria.isamba.data.model.request.LoanSubmitReq;
import com.torvaria.isamba.data.model.request.NasabahBankInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.model.response.NasabahBankInfoSaveRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.repository.local.BankRepo;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.bank.BankActivity;
import com.torvaria.isamba.ui.transaksisukses.TransaksiSuksesActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.ArrayList;
import java.util.List;

public class KonfirmasiPinjamanActivity extends BaseActivity {

    private TextView tv_total_diterima, tv_tenor, tv_pengajuan_pinjaman, tv_admin_fee,
            tv_total_diterima2;
    private CardView cv_dialog_info;
    /**
     * The account loaded from the server, with its id and contact name updated after a bank save;
     * saveData submits only when this is non-null.
     */
    private NasabahInfoBankInfoRes.Data userBanks;

    private MainDebitStyleRes.Data detailPinjaman;
    private NasabahAllInfoRes.LoanPersonalInfo loanPersonalInfo;

    private SearchableSpinner ss_bank;
    private EditText et_cabang, et_no_rekening, et_nama_pemilik_rekening;

    /**
     * Code of the chosen bank, set from the loaded account and on each spinner selection; saveBank
     * sends this value.
     */
    private String bankCode;
    /**
     * Banks from the local store, in the same order as banks, so one spinner position indexes both
     * lists.
     */
    private List<BankEntity> bankEntities;
    private List<String> banks;

    // Set when a loan submit waits for the bank info to be loaded first
    private boolean pendingSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konfirmasi_pinjaman);
        onAttachView();
    }

    private void onAttachView() {
        cv_dialog_info = findViewById(R.id.cv_dialog_info);
        tv_total_diterima = findViewById(R.id.tv_total_diterima);
        tv_tenor = findViewById(R.id.tv_tenor);
        tv_pengajuan_pinjaman = findViewById(R.id.tv_pengajuan_pinjaman);
        tv_admin_fee = findViewById(R.id.tv_admin_fee);
        tv_total_diterima2 = findViewById(R.id.tv_total_diterima2);
        ImageView iv_info = findViewById(R.id.iv_info);
        ss_bank = findViewById(R.id.ss_bank);
        et_cabang = findViewById(R.id.et_cabang);
        et_no_rekening = findViewById(R.id.et_no_rekening);
        et_nama_pemilik_rekening = findViewById(R.id.et_nama_pemilik_rekening);
        Button btn_simpanan = findViewById(R.id.btn_simpanan);

        iv_info.setOnClickListener(v -> callDialogInfo());
        btn_simpanan.setOnClickListener(v -> saveBank());

        setToolbarDefaultTitle("Konfirmasi Pinjaman");
        onNavigationBackDefault(this::finish);

        // initSpinner must run before loadBankInfo, because the load callback searches
        // bankEntities to select the saved bank. getDetailPinjaman must also run before
        // setDetailPinjaman.
        getDetailPersonalInfo();
        getDetailPinjaman();
        setDetailPinjaman();
        initSpinner();
        loadBankInfo();
    }

    private void getDetailPersonalInfo() {
        loanPersonalInfo = (NasabahAllInfoRes.LoanPersonalInfo) getIntent().getSerializableExtra("DETAIL_PERSONAL_INFO");
        // The holder name starts as the customer's name and is overwritten if a saved account
        // arrives.
        et_nama_pemilik_rekening.setText(loanPersonalInfo.getNama_nasabah());
    }

    private void callDialogInfo() {
        // Any state other than GONE, including INVISIBLE, hides the card. The figures are refilled
        // each time the card opens and are left as they were when no loan detail was passed.
        if (cv_dialog_info.getVisibility() == View.GONE) {
            cv_dialog_info.setVisibility(View.VISIBLE);
            if (detailPinjaman != null) {
                tv_tenor.setText(String.format("%s Hari", detailPinjaman.getJkw()));
                tv_pengajuan_pinjaman.setText(String.format("Rp %s", Func.currency(detailPinjaman.getPlafond())));
                tv_admin_fee.setText(String.format("Rp %s", Func.currency(detailPinjaman.getAdmin())));
                tv_total_diterima2.setText(String.format("Rp %s", Func.currency(detailPinjaman.getActualMoney())));
            }
        } else {
            cv_dialog_info.setVisibility(View.GONE);
        }
    }

    private void getDetailPinjaman() {
        detailPinjaman = (MainDebitStyleRes.Data) getIntent().getSerializableExtra("DETAIL_PINJAMAN");
    }

    private void setDetailPinjaman() {
        if (detailPinjaman != null) {
            tv_total_diterima.setText(String.format("Rp %s", Func.currency(detailPinjaman.getActualMoney())));
        }
    }

    private void loadBankInfo() {
        showProgressDialog("Load Bank", "Silakan Tunggu...");

        final NasabahInfoBankInfoReq req = new NasabahInfoBankInfoReq();
        // The customer id is read from the local session entry under "nasabahid".
        req.setNasabah_id(SessionRepo.get("nasabahid").getValue());

        NasabahInfoRepo.getNasabahBankInfo(req, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
            @Override
            public void onSuccess(NasabahInfoBankInfoRes response) {
                hideProgressDialog();
                // Only the first account in the response is used.
                userBanks = response.getData().get(0);
                // When the code matches a local bank, the selection listener sets bankCode to the
                // same value. When it matches none, the selection stays as it was and only the
                // next line sets bankCode.
                setSelectSpinnerByVal(userBanks.getBank_code());
                bankCode = userBanks.getBank_code();
                et_cabang.setText(userBanks.getSubbank_name());
                et_nama_pemilik_rekening.setText(userBanks.getContact_name());
                et_no_rekening.setText(userBanks.getBank_account());
                // This completes a submit that was requested before the account arrived. The flag
                // is cleared first so that a later reload, such as a retry, does not submit again.
                if (pendingSave && userBanks != null) {
                    pendingSave = false;
                    saveData();
                }
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // A missing account opens the bank entry screen with the customer's name, and
                // pendingSave keeps its value. Any other failure offers a retry of this load.
                if (response.getMessage().equals("NASABAH BANK INFO NOT FOUND")) {
                    callBank(loanPersonalInfo.getNama_nasabah());
                } else {
                    showMessageTwoCallback(response.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessageTwoCallback(message);
            }
        });
    }

    private void callBank(String namaLengkap) {
        Intent intent = new Intent(KonfirmasiPinjamanActivity.this, BankActivity.class);
        intent.putExtra("NAMA_LENGKAP", namaLengkap);
        startActivity(intent);
    }

    private void initSpinner() {
        bankEntities = BankRepo.getAll();
        banks = new ArrayList<>();
        // With no local banks the spinner gets no adapter, but the selection listener is still
        // attached.
        if (bankEntities.size() > 0) {
            for (BankEntity be : bankEntities) {
                banks.add(be.getName());
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, banks);
            ss_bank.setAdapter(arrayAdapter);
            ss_bank.setTitle("Pilih Bank");
            ss_bank.setPositiveButton("OK");
        }

        ss_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight to bankEntities because banks was built from it in the
                // same order.
                bankCode = bankEntities.get(i).getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ss_bank.setOnSearchTextChangedListener(s -> {

        });
    }

    private void callPinjamanSukses() {
        startActivity(new Intent(KonfirmasiPinjamanActivity.this, TransaksiSuksesActivity.class));
        finish();
    }

    /**
     * Sends the form as edited, using bankCode from the spinner or the loaded account, and submits
     * the loan only after the save succeeds.
     */
    private void saveBank() {
        showProgressDialog("Save Bank", "Silakan Tunggu...");
        final NasabahBankInfoSaveReq req = new NasabahBankInfoSaveReq();
        req.setBank_account(et_no_rekening.getText().toString());
        req.setBank_code(bankCode);
        req.setSubbank_name(et_cabang.getText().toString());
        req.setContact_name(et_nama_pemilik_rekening.getText().toString());
        req.setNasabahId(SessionRepo.get("nasabahid").getValue());

        NasabahRepo.saveNasabahBankInfo(req, new Callbacks.Handler<NasabahBankInfoSaveRes>() {
            @Override
            public void onSuccess(NasabahBankInfoSaveRes response) {
                hideProgressDialog();
                // The loan goes out with the account just saved, not the one loaded before.
                if (userBanks != null) {
                    // Only the bank id and contact name are replaced; the other loaded fields keep
                    // their old values.
                    userBanks.setBank_id(response.getData().getBankId());
                    userBanks.setContact_name(req.getContact_name());
                }
                // If no account had been loaded, saveData starts a reload and submits when that
                // reload succeeds.
                saveData();
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessage(message);
            }
        });
    }

    /**
     * Submits the loan when an account is known. Otherwise it defers the submit through
     * pendingSave and a reload.
     */
    private void saveData() {
        if (userBanks != null) {
            showProgressDialog("Transaction", "Silakan Tunggu...");

            final LoanSubmitReq req = new LoanSubmitReq();
            // bank_id and the contact name are those of the account saveBank has just saved.
            req.setBank_id(userBanks.getBank_id());
            req.setDebit_style_id(detailPinjaman.getId());
            req.setScore(detailPinjaman.getScore());
            req.setNasabah_id(SessionRepo.get("nasabahid").getValue());
            // The description joins the contact name with the loan plafond as formatted by
            // Func.currency.
            req.setKeterangan("Pengajuan Atas Nama " + userBanks.getContact_name() + " Sebesar Rp " + Func.currency(detailPinjaman.getPlafond()));

            LoanRepo.submitLoanRequest(req, new Callbacks.Handler<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgressDialog();
                    // The activity finishes after opening the success screen, so back does not
                    // return to this form.
                    callPinjamanSukses();
                }

                @Override
                public void onFailed(BaseResponse response) {
                    hideProgressDialog();
                    showMessage(response.getMessage());
                }

                @Override
                public void onError(String message) {
                    hideProgressDialog();
                    showMessage(message);
                }
            });
        } else {
            // Bank info is loaded asynchronously; submit once it has arrived
            pendingSave = true;
            loadBankInfo();
        }
    }

    /**
     * Retry reruns loadBankInfo, and only the load callbacks use this dialog. Cancel just closes
     * it and leaves the form unchanged.
     */
    public void showMessageTwoCallback(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "Retry", "Cancel");
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
            loadBankInfo();
        });
        builder.onNegative((dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Selects the first bank whose code equals val. If nothing matches or the list is empty, the
     * spinner is left unchanged. A null val matches nothing, because equals is called on the
     * stored code.
     */
    private void setSelectSpinnerByVal(String val) {
        if (bankEntities.size() > 0) {
            for (int i = 0; i < bankEntities.size(); i++) {
                if (bankEntities.get(i).getCode().equals(val)) {
                    ss_bank.setSelection(i);
                    break;
                }
            }
        }
    }

    public void showMessage(String message) {
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
