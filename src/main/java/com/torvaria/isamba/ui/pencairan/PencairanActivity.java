/*
 * Takes a loan record from the intent extra DATA and pays its plafond, less admin and bank fee, to
 * a bank account through DuitkuRepo. On success it shows DialogDisbursementSuksesFragment in place
 * of the form. The four selection fields are shared state: defaults come from the first entry of
 * each list, spinner listeners overwrite them, and the inquiry and send requests read them. A
 * failure to load the bank list replaces the form with a retry panel. Failures of the inquiry, the
 * account list and the send appear in an OK dialog instead.
 */
package com.torvaria.isamba.ui.pencairan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.DuitkuInquiryDisbursementReq;
import com.torvaria.isamba.data.model.request.DuitkuSendDisbursementReq;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountReq;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.response.DuitkuDisburseBankRes;
import com.torvaria.isamba.data.model.response.DuitkuInquiryDisbursementRes;
import com.torvaria.isamba.data.model.response.DuitkuSendDisbursementRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.DuitkuRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Disbursement flow, in this order: load the bank list, preselect the customer's bank, run the
 * inquiry, load the loan accounts, then send. The inquiry and the send start from their buttons;
 * each other step starts from the previous step's onSuccess callback.
 */
public class PencairanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root of the form. It is hidden once the success fragment is added over the content area.
     */
    private RelativeLayout rl_pencairan;

    /**
     * Error panel. showMessageError shows it in place of ll_form_pencairan, and its retry link
     * reloads the bank list.
     */
    private LinearLayout ll_message_error;
    private TextView tv_message_error;
    private TextView tv_message_error_retry;
    private LinearLayout ll_form_pencairan;
    private LinearLayout ll_form_inquiry;

    private TextView tv_disburse_id;
    private TextView tv_account_bank;
    private TextView tv_account_name;
    private TextView tv_amount;
    private TextView tv_admin_fee;
    private TextView tv_admin;
    private TextView tv_admin_pencairan;
    private TextView tv_total_pencairan;

    private Button btn_request_pencairan;
    private Button btn_reset;
    private Button btn_send_disbursement;
    private EditText et_nominal_pencairan;
    private MaterialSpinner ms_bank_disbursement;
    private MaterialSpinner ms_rekening;
    /**
     * Filled by showListBankDisbursement in the same order as the spinner items. Spinner positions
     * therefore index straight into this list, and it stays null until the first successful load.
     */
    private List<DuitkuDisburseBankRes.Data> dataBankDisbursement;
    private List<LoanNasabahAccountRes.Data> dataNasabahAccount;
    /**
     * Loan record read from the intent in initDataForm. It supplies plafond, admin, admin_fee,
     * bank account, name, keterangan and debit id to the inquiry, the display and the send.
     */
    private LoanNasabahDebitRecordsRes.Data dataNasabahDebitRecords;
    /**
     * The fee fields are parsed as doubles in inquiryDisbursement, so after the bank list loads
     * they must hold numeric text. An empty bank code makes onClick refuse the inquiry.
     */
    private String bankCodeSelected = "";
    private String bankFeeBillerSelected = "";
    private String bankFeeSelected = "";
    private String noRekeningSelected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pencairan);
        initialize();
    }

    private void initialize() {
        ll_message_error = findViewById(R.id.ll_message_error);
        ll_form_pencairan = findViewById(R.id.ll_form_pencairan);
        ll_form_inquiry = findViewById(R.id.ll_form_inquiry);

        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
        tv_disburse_id = findViewById(R.id.tv_disburse_id);
        tv_account_bank = findViewById(R.id.tv_account_bank);
        tv_account_name = findViewById(R.id.tv_account_name);
        tv_amount = findViewById(R.id.tv_amount);
        tv_admin = findViewById(R.id.tv_admin);
        tv_admin_pencairan = findViewById(R.id.tv_admin_pencairan);
        tv_admin_fee = findViewById(R.id.tv_admin_fee);
        tv_total_pencairan = findViewById(R.id.tv_total_pencairan);
        btn_request_pencairan = findViewById(R.id.btn_request_pencairan);
        et_nominal_pencairan = findViewById(R.id.et_nominal_pencairan);
        ms_bank_disbursement = findViewById(R.id.ms_bank_disbursement);
        ms_rekening = findViewById(R.id.ms_rekening);
        btn_reset = findViewById(R.id.btn_reset);
        btn_send_disbursement = findViewById(R.id.btn_send_disbursement);
        rl_pencairan = findViewById(R.id.rl_pencairan);

        setToolbarDefaultTitle("Pencairan");
        tv_message_error_retry.setOnClickListener(this);
        btn_request_pencairan.setOnClickListener(this);

        Intent shortcutIntent = getIntent();
        Bundle shortcutBundle = shortcutIntent.getBundleExtra("ParamShortcut");
        // If the ParamShortcut bundle is absent, the value is TIDAK, so the toolbar arrow just
        // finishes this activity.
        String callFromPinjaman = (shortcutBundle != null) ? shortcutBundle.getString("callFromPinjaman") : "TIDAK";
        if (callFromPinjaman.equals("YA")) {
            // When the screen comes from the loan flow, the arrow opens the main menu on top
            // instead of returning to the caller.
            tb_default.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            onNavigationBackDefault(this::finish);
        }

        // Starts with the error panel, the form and the inquiry section hidden. Loading the bank
        // list begins the chain that shows the form again.
        showMessageError(false, null);
        showForm(false);
        showInquiry(false, null);
        getListBankDisbursement();
    }

    /**
     * Runs after each list load, so the intent is read again and the nominal field is reset each
     * time. DATA must hold a LoanNasabahDebitRecordsRes.Data, or the plafond read fails.
     */
    private void initDataForm() {
        Intent intent = getIntent();
        dataNasabahDebitRecords = (LoanNasabahDebitRecordsRes.Data) intent.getSerializableExtra("DATA");

        showNominalPencairan(dataNasabahDebitRecords.getPlafond());
    }

    private void showNominalPencairan(String nominal) {
        et_nominal_pencairan.setText(Func.currency(nominal));
        // The amount is fixed to the loan plafond; the user cannot edit it.
        et_nominal_pencairan.setEnabled(false);
    }

    /**
     * With isShow true, the response must be non-null and dataNasabahDebitRecords must already be
     * set. Every text view and both button listeners are rewritten from that response.
     */
    private void showInquiry(boolean isShow, DuitkuInquiryDisbursementRes response) {
        if (isShow) {
            ll_form_inquiry.setVisibility(View.VISIBLE);

            tv_disburse_id.setText("#" + response.getData().getDisburseId());
            tv_account_bank.setText(response.getData().getBankAccount());
            tv_account_name.setText(response.getData().getAccountName().trim());
            tv_amount.setText("Rp " + Func.currency(dataNasabahDebitRecords.getPlafond()));
            // admin_fee is treated as a percentage label. For example, "2.5" is parsed and passed
            // to Func.formatNumber inside "Admin Fee (…%)".
            tv_admin_fee.setText("Admin Fee (" + Func.formatNumber(Double.parseDouble(dataNasabahDebitRecords.getAdmin_fee())) + "%)");
            tv_admin.setText("Rp " + Func.currency(dataNasabahDebitRecords.getAdmin()));
            tv_admin_pencairan.setText("Rp " + Func.currency(bankFeeSelected));
            // The total is the transfer amount returned by the inquiry, not one computed here.
            // Passing it through a double turns "945000" into "945000.0" before Func.currency
            // formats it.
            double total = Double.parseDouble(response.getData().getAmountTransfer());
            tv_total_pencairan.setText("Rp " + Func.currency(String.valueOf(total)));

            btn_reset.setOnClickListener(v -> showInquiry(false, null));

            // While an inquiry is open, the bank choice and the request button are locked and the
            // form is dimmed, so the shown result cannot drift from the selection.
            btn_request_pencairan.setEnabled(false);
            ms_bank_disbursement.setEnabled(false);
            et_nominal_pencairan.setEnabled(false);
            ll_form_pencairan.setAlpha(0.5f);

            // The listener is replaced on every open inquiry, so sending always uses the latest
            // inquiry response.
            btn_send_disbursement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendDisbursement(response);
                }
            });

        } else {
            // Hiding does not clear the inquiry texts; the next showInquiry(true) overwrites them.
            // The nominal field stays disabled because showNominalPencairan disabled it.
            ll_form_inquiry.setVisibility(View.GONE);
            btn_request_pencairan.setEnabled(true);
            ms_bank_disbursement.setEnabled(true);
            ll_form_pencairan.setAlpha(1);
        }
    }

    private void getListBankDisbursement() {
        showProgress("Load Bank Disbursement");
        DuitkuRepo.getDisburseBank(new Callbacks.Handler<DuitkuDisburseBankRes>() {
            @Override
            public void onSuccess(DuitkuDisburseBankRes response) {
                hideProgressDialog();
                // The list must be stored before setBankInfo runs, because setSelectSpinnerByVal
                // searches dataBankDisbursement.
                showListBankDisbursement(response);
                setBankInfo();
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // The error panel's retry link loads the list again.
                showMessageError(true, response.getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessageError(true, message);
            }
        });
    }

    private void setBankInfo() {
        // This calls showProgressDialog directly rather than showProgress, so the error panel's
        // state is left as it is.
        showProgressDialog("Get Bank Info", "Silakan Tunggu...");
        NasabahInfoBankInfoReq nasabahInfoBankInfoReq = new NasabahInfoBankInfoReq();
        nasabahInfoBankInfoReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        NasabahInfoRepo.getNasabahBankInfo(nasabahInfoBankInfoReq, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
            @Override
            public void onSuccess(NasabahInfoBankInfoRes response) {
                hideProgressDialog();
                // Only the first bank-info entry is used.
                NasabahInfoBankInfoRes.Data dataNasabahInfoBankInfo = response.getData().get(0);
                // If no listed bank has this code, the spinner position and both fees keep the
                // first-bank defaults.
                setSelectSpinnerByVal(dataNasabahInfoBankInfo.getBank_code());
                // setSelectedIndex fires no listener, so setSelectSpinnerByVal also takes the
                // matching bank's fees.
                bankCodeSelected = dataNasabahInfoBankInfo.getBank_code();
            }

            // Both failures only close the progress dialog. The first bank chosen in
            // showListBankDisbursement stays selected, and no message is shown.
            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    /**
     * A linear search in which the first bank with an equal code wins when codes repeat. It needs
     * dataBankDisbursement to be loaded already.
     */
    private void setSelectSpinnerByVal(String bank_code) {
        if (dataBankDisbursement.size() > 0) {
            for (int i = 0; i < dataBankDisbursement.size(); i++) {
                if (dataBankDisbursement.get(i).getBankCode().equals(bank_code)) {
                    ms_bank_disbursement.setSelectedIndex(i);
                    bankFeeBillerSelected = dataBankDisbursement.get(i).getBankFeeBiller();
                    bankFeeSelected = dataBankDisbursement.get(i).getBankFee();
                    return;
                }
            }
        }
    }

    /**
     * Every value parsed here must be numeric text, or Double.parseDouble throws. For example,
     * plafond 1000000, admin 50000 and bank fee 5000 give 945000.0, sent as "945000.0".
     */
    private void inquiryDisbursement() {
        showProgress("Inquiry");
        DuitkuInquiryDisbursementReq req = new DuitkuInquiryDisbursementReq();
        req.setBankCode(bankCodeSelected);
        // The target account number comes from the loan record, while the bank code comes from the
        // spinner selection.
        req.setBankAccount(dataNasabahDebitRecords.getBank_account());
        double plafond = Double.parseDouble(dataNasabahDebitRecords.getPlafond());
        double admin = Double.parseDouble(dataNasabahDebitRecords.getAdmin());
        double bankFee = Double.parseDouble(bankFeeSelected);
        double amountTransfer = plafond - admin - bankFee;
        req.setAmountTransfer(String.valueOf(amountTransfer));
        req.setSenderName(dataNasabahDebitRecords.getNama_nasabah());
        req.setPurpose("Disbursement " + dataNasabahDebitRecords.getKeterangan());

        DuitkuRepo.inquiryDisbursement(req, new Callbacks.Handler<DuitkuInquiryDisbursementRes>() {
            @Override
            public void onSuccess(DuitkuInquiryDisbursementRes response) {
                hideProgressDialog();
                // The inquiry is shown first and then the loan accounts are loaded. If that load
                // fails, the inquiry just shown is closed again.
                showInquiry(true, response);
                getListAkunPinjaman();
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

    private void getListAkunPinjaman() {
        showProgress("Load Akun Pinjaman");
        LoanNasabahAccountReq loanNasabahAccountReq = new LoanNasabahAccountReq();
        loanNasabahAccountReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        LoanRepo.getNasabahLoanAccount(loanNasabahAccountReq, new Callbacks.Handler<LoanNasabahAccountRes>() {
            @Override
            public void onSuccess(LoanNasabahAccountRes response) {
                hideProgressDialog();
                // Fills the account spinner and defaults noRekeningSelected, which
                // sendDisbursement needs.
                showListAkunPinjaman(response);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // Without an account the inquiry cannot be sent: it is closed, to be asked again.
                showInquiry(false, null);
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showInquiry(false, null);
                showMessage(message);
            }
        });
    }

    /**
     * The transfer amount is taken from the inquiry response rather than recomputed. Bank, account
     * name, reference and disburse id also come from that response, so they match what the inquiry
     * reported.
     */
    private void sendDisbursement(DuitkuInquiryDisbursementRes duitkuInquiryDisbursementRes) {
        showProgress("Sending");
        DuitkuInquiryDisbursementRes.Data duitkuInquiryDisbursementResData = duitkuInquiryDisbursementRes.getData();
        DuitkuSendDisbursementReq req = new DuitkuSendDisbursementReq();
        double plafond = Double.parseDouble(duitkuInquiryDisbursementRes.getData().getAmountTransfer());
        double admin = Double.parseDouble(dataNasabahDebitRecords.getAdmin());
        double amountTransfer = Double.parseDouble(duitkuInquiryDisbursementRes.getData().getAmountTransfer());
        req.setDisburseId(duitkuInquiryDisbursementResData.getDisburseId());
        req.setAmountTransfer(String.valueOf(amountTransfer));
        req.setAccountName(duitkuInquiryDisbursementResData.getAccountName());
        req.setCustRefNumber(duitkuInquiryDisbursementResData.getCustRefNumber());
        req.setBankCode(duitkuInquiryDisbursementResData.getBankCode());
        req.setBankAccount(duitkuInquiryDisbursementResData.getBankAccount());
        req.setNoRekening(noRekeningSelected);
        req.setAdmin(String.valueOf(admin));
        // A UUID string has the form 8-4-4-4-12. Its first 20 characters are 8 hex digits, a
        // hyphen, 4 hex digits, a hyphen, 4 hex digits, a hyphen and 1 hex digit.
        req.setKuitansi(UUID.randomUUID().toString().substring(0, 20));
        // The three Func.getRandomNumber results, joined as text, must reach at least 20
        // characters, or substring throws StringIndexOutOfBoundsException.
        req.setKuitansiId((Func.getRandomNumber() + String.valueOf(Func.getRandomNumber()) + Func.getRandomNumber()).substring(0, 20));
        req.setBankFee(bankFeeSelected);
        req.setBankFeeBiller(bankFeeBillerSelected);
        req.setPurpose("Disbursement " + dataNasabahDebitRecords.getKeterangan());
        // The debit id ties the disbursement to the loan record that was passed in.
        req.setDebitId(dataNasabahDebitRecords.getDebitId());

        DuitkuRepo.sendDisbursement(req, new Callbacks.Handler<DuitkuSendDisbursementRes>() {
            @Override
            public void onSuccess(DuitkuSendDisbursementRes response) {
                hideProgressDialog();
                // On success the screen switches to the success fragment.
                dialogSuccessDisbursement(response);
            }

            @Override
            public void onFailed(BaseResponse response) {
                // After a failure the inquiry stays open with its send listener, so the user can
                // press send again with the same inquiry.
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
     * Hides the form and toolbar and disables the send controls so a second send cannot start. The
     * fragment is then placed over android.R.id.content.
     */
    private void dialogSuccessDisbursement(DuitkuSendDisbursementRes response) {
        rl_pencairan.setVisibility(View.GONE);
        tb_default.setVisibility(View.GONE);
        ms_rekening.setEnabled(false);
        btn_reset.setEnabled(false);
        btn_send_disbursement.setEnabled(false);
        FragmentManager fm = getSupportFragmentManager();
        DialogDisbursementSuksesFragment frag = new DialogDisbursementSuksesFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Bundle bundle = new Bundle();
        // These keys must match the ones DialogDisbursementSuksesFragment reads. That fragment
        // calls toString on each value, so a null getter result here would break it.
        bundle.putString("amountTransfer", response.getData().getAmountTransfer());
        bundle.putString("accountName", response.getData().getAccountName());
        bundle.putString("bankAccount", response.getData().getBankAccount());
        bundle.putString("tgl_trans", response.getData().getTgl_trans());
        bundle.putString("jam_trans", response.getData().getJam_trans());
        bundle.putString("nama_bank", response.getData().getNama_bank());
        bundle.putString("disburse_message", "Disbursement Pinjaman Berhasil");

        frag.setArguments(bundle);
        // Added into a container rather than shown with show(). Its view therefore fills the
        // content area, which is why the form and toolbar were hidden.
        ft.add(android.R.id.content, frag).addToBackStack(null).commit();
    }

    /**
     * Clears the error panel before each load, so a retry does not leave the old message visible
     * behind the progress dialog.
     */
    private void showProgress(String title) {
        showMessageError(false, null);
        showProgressDialog(title, "Silakan Tunggu...");
    }

    private void showListBankDisbursement(DuitkuDisburseBankRes duitkuDisburseBankRes) {
        dataBankDisbursement = duitkuDisburseBankRes.getData();
        List<String> lisBank = new ArrayList<>();

        for (DuitkuDisburseBankRes.Data data : dataBankDisbursement) {
            lisBank.add(data.getBankName());
        }

        ms_bank_disbursement.setItems(lisBank);

        // Positions refer to dataBankDisbursement, which holds the same order as lisBank. The code
        // and both fees are updated together.
        ms_bank_disbursement.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>)
                (materialSpinner, position, id, item) -> {
                    bankCodeSelected = dataBankDisbursement.get(position).getBankCode();
                    bankFeeBillerSelected = dataBankDisbursement.get(position).getBankFeeBiller();
                    bankFeeSelected = dataBankDisbursement.get(position).getBankFee();
                });

        // Defaults to the first bank, so the list must not be empty. setBankInfo may later replace
        // the code and fees.
        bankCodeSelected = dataBankDisbursement.get(0).getBankCode();
        bankFeeBillerSelected = dataBankDisbursement.get(0).getBankFeeBiller();
        bankFeeSelected = dataBankDisbursement.get(0).getBankFee();

        // This is the point where the form first becomes visible after a successful load.
        showForm(true);
        initDataForm();
    }

    /**
     * The account list must not be empty, because the first account becomes the default. The form
     * is shown and initDataForm runs again.
     */
    private void showListAkunPinjaman(LoanNasabahAccountRes loanNasabahAccountRes) {
        dataNasabahAccount = loanNasabahAccountRes.getData();
        List<String> lisAccount = new ArrayList<>();
        for (LoanNasabahAccountRes.Data data : dataNasabahAccount) {
            lisAccount.add(data.getNo_rekening());
        }

        ms_rekening.setItems(lisAccount);

        ms_rekening.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>)
                (materialSpinner, position, id, item) -> noRekeningSelected = dataNasabahAccount.get(position).getNo_rekening());

        // This default is used unless the user picks another account in ms_rekening.
        noRekeningSelected = dataNasabahAccount.get(0).getNo_rekening();

        showForm(true);
        initDataForm();
    }

    /**
     * Showing the error hides the form. Hiding the error does not bring the form back; a later
     * successful load does that through showForm(true).
     */
    private void showMessageError(boolean show, String message) {
        if (show) {
            showForm(false);
            ll_message_error.setVisibility(View.VISIBLE);
            tv_message_error.setText(message);
        } else {
            ll_message_error.setVisibility(View.GONE);
        }
    }

    private void showForm(boolean show) {
        if (show) {
            ll_form_pencairan.setVisibility(View.VISIBLE);
        } else {
            ll_form_pencairan.setVisibility(View.GONE);
        }
    }

    /**
     * Views are matched by identity. Retry restarts the whole chain from the bank list, and the
     * request button needs a bank code first.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(tv_message_error_retry)) {
            getListBankDisbursement();
        } else if (v.equals(btn_request_pencairan)) {
            // After a successful list load, bankCodeSelected holds the first bank's code. It is
            // empty only before then, or if the chosen bank's code is empty.
            if (!TextUtils.isEmpty(bankCodeSelected)) {
                inquiryDisbursement();
            } else {
                showMessage("Belum Memilih Bank");
            }
        }
    }

    /**
     * Opens a dialog with no title whose OK button only dismisses it.
     */
    private void showMessage(String message) {
        MaterialDialog.Builder mdMessage = showMessageDialog(null, message, "OK");
        mdMessage.onPositive((dialog, which) -> dialog.dismiss());
        mdMessage.show();
    }

    /**
     * super is not called, so the back key neither finishes this activity nor pops the success
     * fragment's back-stack entry. It opens the main menu on top instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
        startActivity(intent);
    }
}
