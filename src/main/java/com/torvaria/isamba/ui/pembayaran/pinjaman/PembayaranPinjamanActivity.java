/*
 * Drives a loan repayment screen. On start it asks the presenter whether the customer has a
 * payable loan, and it loads payment methods and loan accounts from remote repositories. Choosing
 * an account fills in the holder and the amount due, then requests a penalty for today. Choosing a
 * method sets its fees. Both feed a shared total that showTotalPembayaran shows once both the
 * amount and the fee are present. Submitting either opens a manual transfer dialog or sends a
 * payment request whose returned URL opens in a web view. The presenter's callbacks swap the form
 * for a message panel with a shortcut button when no payable loan exists.
 */
package com.torvaria.isamba.ui.pembayaran.pinjaman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.DuitkuPaymentLoanReq;
import com.torvaria.isamba.data.model.request.LoanCreditPenaltyReq;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountReq;
import com.torvaria.isamba.data.model.response.DuitkuPaymentLoanRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentMethodRes;
import com.torvaria.isamba.data.model.response.LoanCreditPenaltyRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.repository.remote.DuitkuRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.historypinjaman.HistoryPinjamanFragment;
import com.torvaria.isamba.ui.pencairan.PencairanActivity;
import com.torvaria.isamba.ui.pinjaman.PembayaranPinjamanContract;
import com.torvaria.isamba.ui.pinjaman.PembayaranPinjamanPresenter;
import com.torvaria.isamba.ui.pinjaman.PinjamanActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PembayaranPinjamanActivity extends BaseActivity implements PembayaranPinjamanContract.View, View.OnClickListener {
    private EditText et_jumlah_pembayaran, et_jumlah_denda, et_total_pembayaran, et_fee_adm, et_atasnama;
    private MaterialSpinner ms_account, ms_metode_pembayaran;
    /**
     * Accounts from the last loan-account reply. getInfoAccount indexes it by spinner position, so
     * it must be set before any account is selected.
     */
    private List<LoanNasabahAccountRes.Data> listAccount;

    /**
     * Selection state for the chosen account and method, empty until the matching reply arrives.
     * total_pembayaran holds the amount due (principal plus interest) as a String.valueOf double,
     * e.g. "500000.0". While it is empty, showTotalPembayaran computes nothing.
     */
    private String noRekeningSelection = "", tglJatuhTempoSelection = "", nominalSelection = "", total_pembayaran = "", phoneNumberSelection = "", paymentMethodSelection = "";
    /**
     * Penalty for the selected account. It starts at zero and is reset to zero when the penalty
     * request fails or errors.
     */
    private double dendaSelection = 0;
    /**
     * Fees of the selected payment method as returned by the server. The adm fee is added into the
     * total, while the service fee is only forwarded with the payment request. Both stay empty
     * until the methods load.
     */
    private String adminFeeBillerPaymentSelection = "", adminFeePaymentSelection = "";
    private String currentNominal = "";
    /**
     * Principal and interest of the selected account as String.valueOf doubles, sent as separate
     * fields in the payment request.
     */
    private String paymentPrincipal = "", paymentInterest = "";
    /**
     * Holds the most recent message dialog builder; each dialog method below overwrites it.
     */
    private MaterialDialog.Builder dialog;

    private PembayaranPinjamanPresenter pembayaranPinjamanPresenter;
    private LinearLayout ll_form_input_pembayaran_pinjaman, ll_message_error;
    private TextView tv_message_error, tv_message_error_retry;
    private Button btn_shortcut;
    private ImageView imageView_emoticon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembayaran);
        initialize();
    }

    /**
     * Binds views, attaches the presenter and starts three loads: the presenter's active-account
     * check, the method request and the account request. Their replies arrive in no fixed order,
     * so the total waits for both the amount and the fee. The presenter callbacks further down
     * decide whether the form is visible.
     */
    private void initialize() {

        ll_form_input_pembayaran_pinjaman = findViewById(R.id.ll_form_input_pembayaran_simpanan);
        ll_message_error = findViewById(R.id.ll_message_error);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
        btn_shortcut = findViewById(R.id.btn_shortcut);
        pembayaranPinjamanPresenter = new PembayaranPinjamanPresenter();
        // The presenter is attached before checkActiveAccount; the check's outcome is handled by
        // the view methods of the contract implemented below.
        pembayaranPinjamanPresenter.onAttach(this);
        pembayaranPinjamanPresenter.checkActiveAccount();
        tv_message_error_retry.setOnClickListener(this);

        imageView_emoticon = findViewById(R.id.iv_emoticon);
        ms_metode_pembayaran = findViewById(R.id.ms_metode_pembayaran);
        ms_account = findViewById(R.id.ms_account);

        et_atasnama = findViewById(R.id.et_atasnama);
        et_jumlah_pembayaran = findViewById(R.id.et_jumlah_pembayaran);
        et_jumlah_denda = findViewById(R.id.et_jumlah_denda);
        et_fee_adm = findViewById(R.id.et_fee_adm);
        // Penalty and total are computed rather than typed, so their fields are read-only.
        et_jumlah_denda.setEnabled(false);

        et_total_pembayaran = findViewById(R.id.et_total_pembayaran);
        et_total_pembayaran.setEnabled(false);

        Button btn_transaksi = findViewById(R.id.btn_transaksi);
        // Each loader shows its own progress dialog and hides it in every callback, whether the
        // load succeeds, fails or errors.
        getPaymentMethod();
        getNasabahAccount();

        setToolbarDefaultTitle("Pembayaran Pinjaman");
        onNavigationBackDefault(this::finish);
        btn_transaksi.setOnClickListener(v -> transaksi());
    }

    /**
     * Retry dialog for the method load. The positive OK button only closes it; the negative Retry
     * button closes it and calls getPaymentMethod again. showDialogRetryAccount does the same for
     * accounts.
     */
    private void showDialogRetryPaymentMethod(String message) {
        dialog = showMessageDialog(null, message, "OK", "Retry");
        dialog.onPositive((dialog, which) -> dialog.dismiss());
        dialog.onNegative((dialog, which) -> {
            dialog.dismiss();
            getPaymentMethod();
        });
        dialog.show();
    }
    private void showDialogRetryAccount(String message) {
        dialog = showMessageDialog(null, message, "OK", "Retry");
        dialog.onPositive((dialog, which) -> dialog.dismiss());
        dialog.onNegative((dialog, which) -> {
            dialog.dismiss();
            getNasabahAccount();
        });
        dialog.show();
    }

    /**
     * A success fills the method spinner. onFailed and onError both open the retry dialog:
     * onFailed shows the server's message and onError shows the raw error text.
     */
    private void getPaymentMethod() {
        showProgressDialog("Load Method", "Silakan Tunggu...");
        DuitkuRepo.getPaymentMethod(new Callbacks.Handler<DuitkuPaymentMethodRes>() {
            @Override
            public void onSuccess(DuitkuPaymentMethodRes data) {
                hideProgressDialog();
                showSpinnerPaymentMethod(data);
            }

            @Override
            public void onFailed(BaseResponse data) {
                hideProgressDialog();
                showDialogRetryPaymentMethod(data.getMessage());
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showDialogRetryPaymentMethod(msg);
            }
        });

    }

    /**
     * Fills the method spinner with descriptions in reply order, so spinner position i maps to
     * listdata.get(i). The first method is preselected into the selection fields to match the
     * spinner's initial item. This expects at least one method in the reply.
     */
    private void showSpinnerPaymentMethod(DuitkuPaymentMethodRes data) {
        final List<DuitkuPaymentMethodRes.Data> listdata = data.getData();
        List<String> list = new ArrayList<>();
        for (DuitkuPaymentMethodRes.Data dt : listdata) {
            list.add(dt.getDescPayment());
        }
        paymentMethodSelection = listdata.get(0).getKodePayment();
        adminFeeBillerPaymentSelection = listdata.get(0).getFee_service();
        adminFeePaymentSelection = listdata.get(0).getFee_adm();
        ms_metode_pembayaran.setItems(list);
        // The listener keeps this reply's listdata, so positions are always looked up in the list
        // the spinner was filled from.
        ms_metode_pembayaran.setOnItemSelectedListener((view, position, id, item) -> {
            paymentMethodSelection = listdata.get(position).getKodePayment();
            adminFeeBillerPaymentSelection = listdata.get(position).getFee_service();
            adminFeePaymentSelection = listdata.get(position).getFee_adm();
            et_fee_adm.setText(Func.currency(adminFeePaymentSelection));
            // Changing the method recomputes the total. Until getInfoAccount has set
            // total_pembayaran there is no total yet; the penalty reply computes it then.
            showTotalPembayaran();
        });
        // Shows the first method's admin fee to match the preselection, then locks the field
        // because the fee follows the method.
        et_fee_adm.setText(Func.currency(listdata.get(0).getFee_adm()));
        et_fee_adm.setEnabled(false);
        // The account list may have loaded first; its total then waited for this fee.
        showTotalPembayaran();
    }

    /**
     * Shows the total as amount due + penalty + admin fee, e.g. 500000 + 25000 + 4000 = 529000,
     * once both the amount due and the method's fee are in.
     */
    private void showTotalPembayaran() {
        // Returns early while either part is missing; dendaSelection needs no check because it
        // starts at zero. Both strings must parse as doubles, or parseDouble throws
        // NumberFormatException.
        if (total_pembayaran.isEmpty() || adminFeePaymentSelection.isEmpty()) return;
        double total = Double.parseDouble(total_pembayaran) + dendaSelection + Double.parseDouble(adminFeePaymentSelection);
        // Func.currency receives the String.valueOf form of the double, e.g. "529000.0".
        et_total_pembayaran.setText(Func.currency(String.valueOf(total)));
    }

    /**
     * Requests the customer's loan accounts with a newly built request and passes the reply to
     * showListAccount. A failure or an error opens the account retry dialog.
     */
    private void getNasabahAccount() {
        showProgressDialog("Load Account", "Silakan Tunggu...");
        LoanNasabahAccountReq loanNasabahAccountReq = new LoanNasabahAccountReq();
        LoanRepo.getNasabahLoanAccount(loanNasabahAccountReq
                , new Callbacks.Handler<LoanNasabahAccountRes>() {
            @Override
            public void onSuccess(LoanNasabahAccountRes data) {
                hideProgressDialog();
                showListAccount(data);
            }

            @Override
            public void onFailed(BaseResponse data) {
                hideProgressDialog();
                showDialogRetryAccount(data.getMessage());
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();

                showDialogRetryAccount(msg);
            }
        });

    }

    /**
     * Lists account numbers in reply order, so spinner positions line up with listAccount indices.
     * It then loads the first account, which the spinner shows at first. Like the method list,
     * this expects a non-empty reply.
     */
    private void showListAccount(LoanNasabahAccountRes data) {
        listAccount = data.getData();
        List<String> list = new ArrayList<>();

        for (LoanNasabahAccountRes.Data dt : listAccount) {
            list.add(dt.getNo_rekening());
        }

        ms_account.setItems(list);
        getInfoAccount(0);
        ms_account.setOnItemSelectedListener((view, position, id, item) -> {
            getInfoAccount(position);
        });


    }


    /**
     * Copies the account at position into the selection fields. The amount due is principal +
     * interest, e.g. 450000 + 50000 gives "500000.0". It then shows the account and fetches its
     * penalty. On reselection the displayed penalty and total stay those of the previous account
     * until the new penalty reply arrives.
     */
    private  void  getInfoAccount(int position){

        noRekeningSelection = listAccount.get(position).getNo_rekening();
        tglJatuhTempoSelection = listAccount.get(position).getTgl_jatuh_tempo();
        nominalSelection = listAccount.get(position).getJml_pinjaman();

        double tunggakan = (listAccount.get(position).getPembayaran_pokok() + listAccount.get(position).getPembayaran_bunga());
        // String.valueOf of a double always has a decimal point, e.g. "500000.0", and
        // showTotalPembayaran parses it back.
        total_pembayaran = String.valueOf(tunggakan);
        phoneNumberSelection = listAccount.get(position).getHp();
        String atasNama = listAccount.get(position).getNama_nasabah();
        paymentPrincipal = String.valueOf(listAccount.get(position).getPembayaran_pokok());
        paymentInterest = String.valueOf(listAccount.get(position).getPembayaran_bunga());

        showInfoAccount(atasNama, total_pembayaran, listAccount.get(position).getHari_menunggak());

    }

    /**
     * Shows the holder and the amount due, then asks for the penalty for today using the account's
     * overdue-day count. The penalty reply then drives the total.
     */
    private void showInfoAccount(String atasNama, String nominal, String hari_menunggak) {
        et_atasnama.setText(atasNama);

        // Drops a trailing ".00" before formatting, e.g. "500000.00" becomes "500000".
        if (nominal.endsWith(".00")) {
            nominal = nominal.substring(0, nominal.length() - 3);
        }
        et_jumlah_pembayaran.setText(Func.currency(nominal));
        et_jumlah_pembayaran.setEnabled(false);

        LoanCreditPenaltyReq loanCreditPenaltyReq = new LoanCreditPenaltyReq();
        Date currentDateTime = Calendar.getInstance().getTime();
        // The penalty is computed for today's date, formatted as yyyyMMdd in ASCII digits.
        loanCreditPenaltyReq.setTgl_trans(new SimpleDateFormat("yyyyMMdd", Locale.US).format(currentDateTime));
        loanCreditPenaltyReq.setNo_rekening(noRekeningSelection);
        loanCreditPenaltyReq.setHari_menunggak_jt(hari_menunggak);
        LoanRepo.getCreditPenalty(loanCreditPenaltyReq
                , new Callbacks.Handler<LoanCreditPenaltyRes>() {
            @Override
            public void onSuccess(LoanCreditPenaltyRes data) {
                // Only the first penalty record is used. Its denda string must parse as a double
                // for the total to be computed.
                final LoanCreditPenaltyRes.Data dt = data.getData().get(0);
                et_jumlah_denda.setText(Func.currency(dt.getDenda()));
                dendaSelection = Double.parseDouble(dt.getDenda());
                // This uses the admin fee of whichever method is selected at this moment. The
                // method and account loads in initialize finish in no fixed order: without a fee
                // yet, showSpinnerPaymentMethod computes the total when the methods arrive.
                showTotalPembayaran();
            }

            @Override
            public void onFailed(BaseResponse data) {
                // On failure the penalty counts as zero, as shown, and the total is the amount due
                // plus the fee, once the fee is there.
                dendaSelection = 0;
                // The text uses the comma-decimal display form; transaksi converts it back to "0"
                // ("0,00" becomes "0.00", then "0").
                et_jumlah_denda.setText("0,00");
                showTotalPembayaran();
            }

            @Override
            public void onError(String msg) {
                dendaSelection = 0;
                et_jumlah_denda.setText("0,00");
                showTotalPembayaran();
            }
        });

    }


    /**
     * Single-button message dialog, used when a payment request fails or errors.
     */
    private void showDialog(String message) {
        dialog = showMessageDialog(null, message, "OK");
        dialog.onPositive((dialog, which) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Submits the payment. Method code "TM" only opens the manual transfer dialog and sends
     * nothing. Any other method builds a request from the displayed total and penalty plus the
     * stored selections, and on success the returned payment URL opens in the web view.
     */
    private void transaksi() {

        if (paymentMethodSelection.equals("TM")) {

            showDialogTransferManual();

        } else {

            showProgressDialog("Transaction", "Silakan Tunggu...");
            DuitkuPaymentLoanReq req = new DuitkuPaymentLoanReq();

            // Amounts are read back from the formatted fields rather than from the stored doubles,
            // so they pass through the text conversion below.
            String grandTotal = et_total_pembayaran.getText().toString();
            String denda = et_jumlah_denda.getText().toString();

            // Convert the displayed currency format (1.234,56) to a plain decimal (1234.56)
            grandTotal = grandTotal.replace(".", "");
            grandTotal = grandTotal.replace(",", ".");

            denda = denda.replace(".", "");
            denda = denda.replace(",", ".");

            // Drops a whole-number ".00" tail: "529.000,00" becomes "529000.00" and then "529000".
            // A value such as "529000.50" is kept as it is.
            if(grandTotal.endsWith(".00")){
                grandTotal = grandTotal.substring(0, grandTotal.length() - 3);
            }

            if (denda.endsWith(".00")) {
                denda = denda.substring(0, denda.length() - 3);
            }

            String dateNow = Func.getCurrentDate("yyyy-MM-dd");
            String timeNow = Func.getCurrentDate("HH:mm");

            req.setPaymentAmount(grandTotal);
            req.setPaymentPenalty(denda);
            req.setPaymentFeeBiller(adminFeeBillerPaymentSelection);
            req.setPaymentFee(adminFeePaymentSelection);
            req.setPaymentMethod(paymentMethodSelection);
            // The order id is three random numbers joined and cut to 20 characters. The joined
            // text must be at least 20 characters long, because substring(0, 20) throws
            // StringIndexOutOfBoundsException otherwise.
            req.setMerchantOrderId((Func.getRandomNumber() + String.valueOf(Func.getRandomNumber()) + Func.getRandomNumber()).substring(0, 20));
            req.setProductDetails("Payment Loan Account "+noRekeningSelection+" - "+et_atasnama.getText().toString());
            // Today's date goes into both the additional parameter and tgl_trans; the merchant
            // user info carries the account number.
            req.setAdditionalParam(dateNow);
            req.setMerchantUserInfo(noRekeningSelection);
            req.setCustomerVaName(et_atasnama.getText().toString());
            req.setEmail("customer@mail.example");
            req.setPhoneNumber(phoneNumberSelection);
            req.setExpiryPeriod("10");
            req.setNo_rekening(noRekeningSelection);
            req.setTgl_trans(dateNow);
            req.setJam_trans(timeNow);
            req.setPaymentPrincipal(paymentPrincipal);
            req.setPaymentInterest(paymentInterest);

            // On success the payment URL is passed to callWebView. On failure or error a
            // single-button dialog shows the message, and the form is left as it was so the user
            // can try again.
            DuitkuRepo.requestPaymentLoan(req, new Callbacks.Handler<DuitkuPaymentLoanRes>() {
                @Override
                public void onSuccess(DuitkuPaymentLoanRes data) {
                    hideProgressDialog();
                    final String paymentUrl = data.getData().getPaymentUrl();
                    callWebView(paymentUrl);
                }

                @Override
                public void onFailed(BaseResponse data) {
                    hideProgressDialog();
                    showDialog(data.getMessage());
                }

                @Override
                public void onError(String msg) {
                    hideProgressDialog();
                    showDialog(msg);
                }
            });


        }

    }

    /**
     * Passes the payment URL plus an empty TITLE and a TYPE of "pembayaranPinjaman" as extras for
     * WebViewActivity.
     */
    private void callWebView(String paymentUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TITLE","");
        intent.putExtra("URL", paymentUrl);
        intent.putExtra("TYPE", "pembayaranPinjaman");
        startActivity(intent);
    }

    /**
     * Hides the message panel before showing the loading dialog, so an earlier error is not left
     * on screen while a check runs.
     */
    @Override
    public void showProgress() {
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Pembayaran Pinjaman","Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * The presenter found a payable loan, so the form is made visible.
     */
    @Override
    public void callPembayaranPinjaman() {
        ll_form_input_pembayaran_pinjaman.setVisibility(View.VISIBLE);
    }

    /**
     * The loan is awaiting disbursement. The form is replaced by a warning, the retry link is
     * hidden, and the shortcut button calls pembayaranPinjamanPresenter.getPencairan.
     */
    @Override
    public void validateAccount() {
        ll_form_input_pembayaran_pinjaman.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);

        tv_message_error.setText("Pinjaman sedang diproses untuk dilakukan pencairan");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Cairkan Sekarang");
        btn_shortcut.setOnClickListener(v -> pembayaranPinjamanPresenter.getPencairan());

    }

    /**
     * Opens the disbursement screen with the record as the DATA extra and a ParamShortcut bundle
     * whose callFromPinjaman value is "YA".
     */
    @Override
    public void callFormPencairan(LoanNasabahDebitRecordsRes.Data data) {
        Intent intent = new Intent(this, PencairanActivity.class);
        intent.putExtra("DATA", data);
        Bundle bundleShortcut = new Bundle();

        bundleShortcut.putString("callFromPinjaman", "YA");

        intent.putExtra("ParamShortcut", bundleShortcut);
        startActivity(intent);
    }

    /**
     * No loan application yet. The shortcut hides the message panel, then opens PinjamanActivity
     * with a ParamShortcut bundle whose callFromPembayaran value is "YA".
     */
    @Override
    public void emptyPengajuan() {
        ll_form_input_pembayaran_pinjaman.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);

        tv_message_error.setText("Anda Belum Melakukan Pengajuan");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Ajukan Sekarang");
        btn_shortcut.setOnClickListener(v -> {
            ll_message_error.setVisibility(View.GONE);
            Intent intent = new Intent(this, PinjamanActivity.class);
            Bundle bundleShortcut = new Bundle();
            bundleShortcut.putString("callFromPembayaran", "YA");
            intent.putExtra("ParamShortcut", bundleShortcut);
            startActivity(intent);
        });

    }

    /**
     * The application is still awaiting approval. The shortcut adds a HistoryPinjamanFragment over
     * the whole content area (android.R.id.content) instead of starting an activity. Because the
     * fragment is added rather than replacing anything, this screen stays beneath it.
     */
    @Override
    public void pengajuanOnProgress() {

        ll_form_input_pembayaran_pinjaman.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);

        tv_message_error.setText("Pinjaman sedang diproses untuk persetujuan");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Klik Untuk Melihat Status Pinjaman");
        btn_shortcut.setOnClickListener(v -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryPinjamanFragment()).commit();
        });

    }

    /**
     * Shows the message but leaves the form and the retry link as they were. A retry link hidden
     * by one of the states above stays hidden.
     */
    @Override
    public void showMessageError(String message) {
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }

    /**
     * The retry link is the only view registered with this listener; tapping it runs the
     * active-account check again.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(tv_message_error_retry)) {
            pembayaranPinjamanPresenter.checkActiveAccount();

        }
    }

    /**
     * Runs the whole setup again, including a new presenter and new method and account loads.
     */
    @Override
    public void onAttachView() {
        initialize();

    }

    /**
     * The null check covers a detach that happens before initialize has created the presenter.
     */
    @Override
    public void onDetachView() {
        if(pembayaranPinjamanPresenter != null){
            pembayaranPinjamanPresenter.onDetach();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops a late reply from driving this destroyed screen.
        onDetachView();
    }

    /**
     * Info dialog for manual transfer, with no title and a transparent window background so only
     * the layout's own drawing shows. Back can cancel it, and its close button dismisses it.
     */
    private void showDialogTransferManual() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_transfer_manual);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        final Button closeButton = dialog.findViewById(R.id.bt_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing also hides the activity's progress dialog if one is open.
                hideProgressDialog();

            }
        });

        dialog.show();


    }
}
