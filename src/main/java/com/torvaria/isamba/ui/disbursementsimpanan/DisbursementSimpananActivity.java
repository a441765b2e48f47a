/*
 * Withdraws the whole balance of one of the nasabah's savings accounts to a bank account in two
 * steps: an inquiry, then a send. The presenter's account check picks the first state.
 * callDisbursementSimpanan loads the bank list and the savings accounts, while the other view
 * callbacks show a warning or error panel instead. Loading banks chains into the nasabah's saved
 * bank info, and choosing a savings account fetches its balance into the read-only amount field.
 * The request button runs an inquiry whose result locks the form and shows a confirmation panel;
 * sending from that panel builds the transfer from the inquiry response and, on success, covers
 * the screen with a success fragment. The selection fields below carry the chosen bank, account,
 * name and amount between these asynchronous callbacks.
 */
package com.torvaria.isamba.ui.disbursementsimpanan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountReq;
import com.torvaria.isamba.data.model.request.NasabahInvestInfoSaldoReq;
import com.torvaria.isamba.data.model.response.DuitkuDisburseBankRes;
import com.torvaria.isamba.data.model.response.DuitkuInquiryDisbursementRes;
import com.torvaria.isamba.data.model.response.DuitkuSendDisbursementRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountRes;
import com.torvaria.isamba.data.model.response.NasabahInvestInfoSaldoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.DuitkuRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.historysimpanan.HistorySimpananFragment;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pencairan.DialogDisbursementSuksesFragment;
import com.torvaria.isamba.ui.submitsimpanan.SubmitSimpananActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Implements the contract view so the presenter can switch between the form and the warning
 * panels, and handles clicks for the retry text and the request button itself.
 */
public class DisbursementSimpananActivity extends BaseActivity implements DisbursementSimpananContract.View,
        View.OnClickListener {

    private LinearLayout ll_message_error;
    private LinearLayout ll_form_penarikan_simpanan, ll_form_inquiry;
    private TextView tv_message_error, tv_message_error_retry;
    private TextView tv_disburse_id, tv_account_bank, tv_account_name, tv_amount;
    private TextView tv_total_penarikan, tv_no_rekening_simpanan;
    private Button btn_request_penarikan;
    private EditText et_nominal_penarikan;
    private MaterialSpinner ms_bank_disbursement, ms_rekening_simpanan;
    private Button btn_reset, btn_shortcut, btn_send_disbursement;
    private ImageView imageView_emoticon;
    private RelativeLayout rl_disbursement_simpanan;


    /**
     * Set by showListBankDisbursement and null until the bank list loads; spinner positions index
     * straight into it because the names are added in the same order.
     */
    private List<DuitkuDisburseBankRes.Data> dataBankDisbursement;
    /**
     * Stored when accounts load; the selection handler reads the account number from the spinner
     * item rather than from this list.
     */
    private List<NasabahInvestAccountRes.Data> dataSimpananAccount;
    private DisbursementSimpananPresenter disbursementSimpananPresenter;

    /**
     * Only contactNameSelected starts as an empty string; the other two start null, and onClick
     * treats a null or empty bankCodeSelected as no bank chosen.
     */
    private String bankCodeSelected, bankAccountSelected, contactNameSelected = "";
    /**
     * Balance text as formatted by Func.currency, which inquiryDisbursement converts back to a
     * plain number; empty means no balance has loaded, which blocks the request button.
     */
    private String amountDisbursement = "";
    /**
     * Empty while the spinner placeholder is chosen; copied into the inquiry panel and into the
     * send request.
     */
    private String noRekeningSimpananSelected = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disbursement_simpanan);
        initialize();
    }

    private void initialize() {
        ll_message_error = findViewById(R.id.ll_message_error);
        ll_form_penarikan_simpanan = findViewById(R.id.ll_form_penarikan_simpanan);
        ll_form_inquiry = findViewById(R.id.ll_form_inquiry);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
        tv_disburse_id = findViewById(R.id.tv_disburse_id);
        tv_account_bank = findViewById(R.id.tv_account_bank);
        tv_account_name = findViewById(R.id.tv_account_name);
        tv_amount = findViewById(R.id.tv_amount);
        tv_total_penarikan = findViewById(R.id.tv_total_penarikan);
        tv_no_rekening_simpanan = findViewById(R.id.tv_no_rekening_simpanan);
        btn_request_penarikan = findViewById(R.id.btn_request_penarikan);
        et_nominal_penarikan = findViewById(R.id.et_nominal_penarikan);
        ms_bank_disbursement = findViewById(R.id.ms_bank_disbursement);
        ms_rekening_simpanan = findViewById(R.id.ms_no_rekening_simpanan);
        btn_reset = findViewById(R.id.btn_reset);
        btn_shortcut = findViewById(R.id.btn_shortcut);
        btn_send_disbursement = findViewById(R.id.btn_send_disbursement);
        imageView_emoticon = findViewById(R.id.iv_emoticon);
        rl_disbursement_simpanan = findViewById(R.id.rl_disbursement_simpanan);

        // The amount is never typed: it is always the fetched balance of the chosen account, so
        // the whole balance is what gets withdrawn.
        et_nominal_penarikan.setEnabled(false);

        disbursementSimpananPresenter = new DisbursementSimpananPresenter();
        disbursementSimpananPresenter.onAttach(this);
        // The result of the check comes back through the View callbacks below; only
        // callDisbursementSimpanan starts the data loads.
        disbursementSimpananPresenter.checkActiveAccount();

        setToolbarDefaultTitle("Penarikan Simpanan");

        tv_message_error_retry.setOnClickListener(this);
        btn_request_penarikan.setOnClickListener(this);

        onNavigationBackDefault(this::finish);

        // Every panel starts hidden until the presenter reports which state applies.
        showMessageError(false, null);
        showForm(false);
        showInquiry(false, null);
    }

    /**
     * When flag is true, response must be non-null and carry a numeric amountTransfer, or
     * Double.parseDouble throws NumberFormatException.
     */
    private void showInquiry(boolean flag, DuitkuInquiryDisbursementRes response) {
        if (flag) {

            ll_form_inquiry.setVisibility(View.VISIBLE);

            tv_disburse_id.setText("#" + response.getData().getDisburseId());
            tv_account_bank.setText(response.getData().getBankAccount());
            tv_account_name.setText(response.getData().getAccountName().trim());
            // Parsing and then String.valueOf turns, for example, "150000" into "150000.0" before
            // Func.currency formats it.
            double amountTransfer = Double.parseDouble(response.getData().getAmountTransfer());

            tv_amount.setText("Rp " + Func.currency(String.valueOf(amountTransfer)));
            tv_total_penarikan.setText("Rp " + Func.currency(String.valueOf(amountTransfer)));
            tv_no_rekening_simpanan.setText(noRekeningSimpananSelected);

            // Both listeners are replaced on each inquiry, so send always uses the latest
            // response.
            btn_reset.setOnClickListener(v -> {
                showInquiry(false, null);
            });

            btn_send_disbursement.setOnClickListener(v -> {
                sendDisbursement(response);
            });

            // Locking the selectors and the request button keeps the shown inquiry matching the
            // chosen bank and account; reset unlocks them.
            ms_bank_disbursement.setEnabled(false);
            ms_rekening_simpanan.setEnabled(false);
            btn_request_penarikan.setEnabled(false);
            ll_form_penarikan_simpanan.setAlpha(0.5f);
        } else {
            ll_form_inquiry.setVisibility(View.GONE);
            ms_bank_disbursement.setEnabled(true);
            ms_rekening_simpanan.setEnabled(true);
            btn_request_penarikan.setEnabled(true);
            ll_form_penarikan_simpanan.setAlpha(1);
        }
    }

    /**
     * The bank list must load before setBankInfo runs, because setSelectSpinnerByVal walks
     * dataBankDisbursement, which is null until showListBankDisbursement stores it.
     */
    private void getListBankDisbursement() {
        showProgress("Load Bank Disbursement");

        DuitkuRepo.getDisburseBank(new Callbacks.Handler<DuitkuDisburseBankRes>() {
            @Override
            public void onSuccess(DuitkuDisburseBankRes response) {
                hideProgressDialog();

                //add bank spinner
                showListBankDisbursement(response);

                //add Bank Nasabah
                setBankInfo();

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
     * Preselects the nasabah's own bank using the session's nasabahid; it is only called after the
     * bank list has loaded.
     */
    private void setBankInfo() {
        showProgressDialog("Get Bank Info", "Silakan Tunggu...");

        NasabahInfoBankInfoReq nasabahInfoBankInfoReq = new NasabahInfoBankInfoReq();
        nasabahInfoBankInfoReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());

        NasabahInfoRepo.getNasabahBankInfo(nasabahInfoBankInfoReq, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
            @Override
            public void onSuccess(NasabahInfoBankInfoRes response) {
                hideProgressDialog();

                // Only the first entry is used; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                NasabahInfoBankInfoRes.Data responseData = response.getData().get(0);

                // bankCodeSelected takes the nasabah's code even when no spinner entry matches it;
                // the spinner then keeps its current item.
                setSelectSpinnerByVal(responseData.getBank_code());
                bankCodeSelected = responseData.getBank_code();
                bankAccountSelected = responseData.getBank_account();
                contactNameSelected = responseData.getContact_name();

            }

            // On failure bankAccountSelected keeps its previous value, which is null on first load.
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
     * Selects the first bank whose code equals val; with no match or an empty list, the selection
     * is left unchanged.
     */
    private void setSelectSpinnerByVal(String val) {
        if (dataBankDisbursement.size() > 0) {
            for (int i = 0; i < dataBankDisbursement.size(); i++) {
                if (dataBankDisbursement.get(i).getBankCode().equals(val)) {
                    ms_bank_disbursement.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Combines the spinner's bank code with the saved bank account and contact name that
     * setBankInfo stored.
     */
    private void inquiryDisbursement() {
        showProgress("Inquiry");

        DuitkuInquiryDisbursementReq req = new DuitkuInquiryDisbursementReq();
        req.setBankCode(bankCodeSelected);
        req.setBankAccount(bankAccountSelected);
        //amount disbursement terpilih
        String amountTransferConvert = amountDisbursement.replace(".", "").replace(",", ".");
        req.setAmountTransfer(amountTransferConvert);
        req.setSenderName(contactNameSelected);
        req.setPurpose("Penarikan Saldo Simpanan");

        DuitkuRepo.inquiryDisbursement(req, new Callbacks.Handler<DuitkuInquiryDisbursementRes>() {
            @Override
            public void onSuccess(DuitkuInquiryDisbursementRes response) {
                hideProgressDialog();
                showInquiry(true, response);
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
     * Fills the account spinner; runs alongside the bank list load.
     */
    private void getListAkunSimpanan() {
        showProgress("Load Akun Simpanan");

        NasabahInvestAccountReq nasabahInvestAccountReq = new NasabahInvestAccountReq();
        nasabahInvestAccountReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        NasabahInvestRepo.getNasabahInvestAccount(nasabahInvestAccountReq, new Callbacks.Handler<NasabahInvestAccountRes>() {
            @Override
            public void onSuccess(NasabahInvestAccountRes response) {
                hideProgressDialog();
                showListAkunSimpanan(response);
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
     * Apart from the savings account number and the generated receipt values, every field comes
     * from the inquiry response, so the send matches what the confirmation panel showed.
     */
    private void sendDisbursement(DuitkuInquiryDisbursementRes response) {
        showProgress("Proses Penarikan Simpanan");

        DuitkuInquiryDisbursementRes.Data responseData = response.getData();

        DuitkuSendDisbursementReq req = new DuitkuSendDisbursementReq();

        //amount disbursement terpilih
        double amountTransfer = Double.parseDouble(response.getData().getAmountTransfer());

        req.setDisburseId(responseData.getDisburseId());
        req.setAmountTransfer(String.valueOf(amountTransfer));
        req.setAccountName(responseData.getAccountName());
        req.setCustRefNumber(responseData.getCustRefNumber());
        req.setBankCode(responseData.getBankCode());
        req.setBankAccount(responseData.getBankAccount());
        req.setNoRekening(noRekeningSimpananSelected);
        // A UUID string has 36 characters, so its first 20 are always there.
        String kuitansi = UUID.randomUUID().toString();
        req.setKuitansi(kuitansi.substring(0, 20));
        // Three random numbers are joined and cut to 20 characters; substring throws
        // StringIndexOutOfBoundsException if the joined text is shorter than 20.
        String kuitansiId = Func.getRandomNumber() + String.valueOf(Func.getRandomNumber()) + Func.getRandomNumber();
        req.setKuitansiId(kuitansiId.substring(0, 20));
        req.setPurpose("Disbursment Rekening " + noRekeningSimpananSelected);

        DuitkuRepo.sendDisbursementInvest(req, new Callbacks.Handler<DuitkuSendDisbursementRes>() {
            @Override
            public void onSuccess(DuitkuSendDisbursementRes response) {
                hideProgressDialog();
                dialogSuccessDisbursement(response);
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
     * Hides the form and the toolbar and disables reset, send and the account spinner before
     * showing the success fragment over the whole content view, so the send button cannot be
     * pressed again.
     */
    private void dialogSuccessDisbursement(DuitkuSendDisbursementRes response) {
        rl_disbursement_simpanan.setVisibility(View.GONE);
        tb_default.setVisibility(View.GONE);
        ms_rekening_simpanan.setEnabled(false);
        btn_reset.setEnabled(false);
        btn_send_disbursement.setEnabled(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        DialogDisbursementSuksesFragment dialogFragment = new DialogDisbursementSuksesFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Bundle arguments = new Bundle();
        // The fragment reads these keys from its arguments; the amount is passed unformatted, as
        // the server returned it.
        arguments.putString("amountTransfer", response.getData().getAmountTransfer());
        arguments.putString("accountName", response.getData().getAccountName());
        arguments.putString("bankAccount", response.getData().getBankAccount());
        arguments.putString("tgl_trans", response.getData().getTgl_trans());
        arguments.putString("jam_trans", response.getData().getJam_trans());
        arguments.putString("nama_bank", response.getData().getNama_bank());
        arguments.putString("disburse_message", "Disbursement Simpanan Berhasil");

        dialogFragment.setArguments(arguments);
        transaction.add(android.R.id.content, dialogFragment).addToBackStack(null).commit();

    }

    /**
     * Clears any error panel before each load, so a stale error is not left showing during the new
     * request.
     */
    private void showProgress(String title) {
        showMessageError(false, null);
        showProgressDialog(title, "Silakan Tunggu...");
    }

    /**
     * dataBankDisbursement.get(0) needs a non-empty list; the first bank is the default code until
     * the user picks one or setBankInfo overrides it.
     */
    private void showListBankDisbursement(DuitkuDisburseBankRes response) {
        dataBankDisbursement = response.getData();

        List<String> listbank = new ArrayList<>();
        for (DuitkuDisburseBankRes.Data list : dataBankDisbursement) {
            listbank.add(list.getBankName());
        }

        ms_bank_disbursement.setItems(listbank);
        ms_bank_disbursement.setOnItemSelectedListener((view, position, id, item) -> {
            bankCodeSelected = dataBankDisbursement.get(position).getBankCode();
        });

        bankCodeSelected = dataBankDisbursement.get(0).getBankCode();

        showForm(true);
    }

    /**
     * Position 0 is a placeholder, so account numbers start at spinner position 1.
     */
    private void showListAkunSimpanan(NasabahInvestAccountRes response) {
        dataSimpananAccount = response.getData();

        List<String> listAkunSimpanan = new ArrayList<>();
        listAkunSimpanan.add("Pilih No Rekening Simpanan");
        for (NasabahInvestAccountRes.Data list : dataSimpananAccount) {
            listAkunSimpanan.add(list.getNo_rekening());
        }

        ms_rekening_simpanan.setItems(listAkunSimpanan);
        ms_rekening_simpanan.setOnItemSelectedListener((view, position, id, item) -> {
            // Every account selection clears the amount and fetches that account's balance as of
            // today; the placeholder at 0 selects no account.
            noRekeningSimpananSelected = position == 0 ? "" : item.toString();
            amountDisbursement = "";
            et_nominal_penarikan.setText(amountDisbursement);
            if (position == 0) return;

            NasabahInvestInfoSaldoReq nasabahInvestInfoSaldoReq = new NasabahInvestInfoSaldoReq();
            Calendar cal = Calendar.getInstance();
            // Formats today's date as year-month-day with a four-digit year and zero-padded month
            // and day; this is the date the balance is requested for.
            String tglHariIni = String.format("%1$tY-%1$tm-%1$td", cal);
            nasabahInvestInfoSaldoReq.setKodeKantor("001");
            nasabahInvestInfoSaldoReq.setUserId("108");
            nasabahInvestInfoSaldoReq.setNo_rekening(noRekeningSimpananSelected);
            nasabahInvestInfoSaldoReq.setTgl_trans(tglHariIni);

            showProgress("Load Informasi Saldo Simpanan");

            NasabahInvestRepo.getInfoSaldoSimpanan(nasabahInvestInfoSaldoReq, new Callbacks.Handler<NasabahInvestInfoSaldoRes>() {
                @Override
                public void onSuccess(NasabahInvestInfoSaldoRes responseInfoSaldo) {
                    hideProgressDialog();
                    NasabahInvestInfoSaldoRes.Data data = responseInfoSaldo.getData().get(0);
                    //set input saldo simpanan
                    amountDisbursement = Func.currency(data.getSaldo_akhir());
                    et_nominal_penarikan.setText(amountDisbursement);
                }

                @Override
                public void onFailed(BaseResponse response) {
                    hideProgressDialog();
                    showMessage(response.getMessage());
                    // The field shows "0" but amountDisbursement stays empty, so the request
                    // button still reports that no account is chosen.
                    et_nominal_penarikan.setText("0");
                }

                @Override
                public void onError(String message) {
                    // On error the field stays empty, as it was cleared when the account was
                    // selected.
                    hideProgressDialog();
                    showMessage(message);
                }
            });
        });
    }

    /**
     * Controls only the error panel; unlike the presenter's showMessageError(String), it leaves
     * the retry link's visibility as it was.
     */
    private void showMessageError(boolean flag, String message) {
        if (flag) {
            showForm(false);
            ll_message_error.setVisibility(View.VISIBLE);
            tv_message_error.setText(message);
        } else {
            ll_message_error.setVisibility(View.GONE);
        }
    }

    private void showForm(boolean flag) {
        if (flag) {
            ll_form_penarikan_simpanan.setVisibility(View.VISIBLE);
        } else {
            ll_form_penarikan_simpanan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Retry repeats the account check, which loads the bank list and the savings accounts.
        if (view.equals(tv_message_error_retry)) {
            disbursementSimpananPresenter.checkActiveAccount();
        } else if (view.equals(btn_request_penarikan)) {
            // The amount is checked first, and it is non-empty only after a balance load
            // succeeded, so a failed balance load also gives this message.
            if (TextUtils.isEmpty(amountDisbursement)) {
                showMessage("Belum Memilih Rekening Simpanan");
            } else if (!TextUtils.isEmpty(bankCodeSelected)) {
                inquiryDisbursement();
            } else {
                showMessage("Belum Memilih Bank");
            }
        }
    }

    private void showMessage(String message) {
        // A one-button dialog whose OK only dismisses it.
        MaterialDialog.Builder dialogError = showMessageDialog(null, message, "OK");
        dialogError.onPositive((dialog1, which) -> {
            dialog1.dismiss();
        });
        dialogError.show();
    }


    /**
     * Does not call super. Back starts MainMenuActivity and finishes this activity, fragments
     * added here included.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), MainMenuActivity.class));
        finish();
    }

    /****************** Presenter Function ***********************/

    @Override
    public void showProgress() {
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Penarikan Simpanan", "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void callDisbursementSimpanan() {
        ll_form_penarikan_simpanan.setVisibility(View.VISIBLE);
        getListBankDisbursement();
        getListAkunSimpanan();
    }

    @Override
    public void emptyPengajuan() {
        ll_form_penarikan_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText("Anda Belum Melakukan Pengajuan");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Ajukan Sekarang");
        btn_shortcut.setOnClickListener(v -> {
            ll_message_error.setVisibility(View.GONE);
            Intent simpananIntent = new Intent(this, SubmitSimpananActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("callFromPembayaranSimpanan", "YA");
            simpananIntent.putExtra("ParamShortcut", bundle);
            startActivity(simpananIntent);

        });
    }


    @Override
    public void pengajuanOnProgress() {
        ll_form_penarikan_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText("Simpanan sedang diproses untuk persetujuan");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Klik Untuk Melihat Status Simpanan");
        btn_shortcut.setOnClickListener(v -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, new HistorySimpananFragment())
                    .commit();
        });
    }

    @Override
    public void showMessageError(String message) {
        ll_form_penarikan_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
        tv_message_error_retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachView() {
        initialize();
    }

    @Override
    public void onDetachView() {
        // Guarded because the presenter is only created in initialize.
        if (disbursementSimpananPresenter != null) {
            disbursementSimpananPresenter.onDetach();
        }
    }
}
