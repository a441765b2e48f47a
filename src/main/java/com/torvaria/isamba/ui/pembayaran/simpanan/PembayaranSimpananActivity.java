/*
 * Runs the screen for paying into a term savings account. On creation it hides the form and asks
 * the presenter whether an active account exists. The presenter answers through one of the View
 * methods; callPembayaranSimpanan starts two separate network loads, one for payment methods and
 * one for deposit accounts. Either load may finish first, so the fee fields and account fields are
 * shared state, and each completion fills in the totals only once the other's data is there. The
 * transaction button either opens a manual-transfer dialog or builds a payment request from the
 * stored selections and opens the returned payment URL in a web view.
 */
package com.torvaria.isamba.ui.pembayaran.simpanan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.torvaria.isamba.data.model.request.DuitkuPaymentInvestReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountDepositoReq;
import com.torvaria.isamba.data.model.response.DuitkuPaymentInvestRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentMethodRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountDepositoRes;
import com.torvaria.isamba.data.repository.remote.DuitkuRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.historysimpanan.HistorySimpananFragment;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.submitsimpanan.SubmitSimpananActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PembayaranSimpananActivity extends BaseActivity implements PembayaranSimpananContract.View {

    /**
     * Created and attached in initialize, and detached in onDetachView so that late server
     * responses find no view.
     */
    private PembayaranSimpananPresenter pembayaranSimpananPresenter;
    /**
     * Holds the latest message dialog builder; each show...Dialog method replaces it.
     */
    private MaterialDialog.Builder dialog;

    private LinearLayout ll_message_error, ll_form_input_pembayaran_simpanan;
    private MaterialSpinner ms_metode_pembayaran, ms_account;
    private EditText et_atasnama, et_jumlah_pembayaran, et_adm_setoran, et_jml_setoran;
    private TextView tv_message_error_retry, tv_message_error;
    private ImageView imageView_emoticon;
    private Button btn_shortcut;

    /**
     * Accounts from the last successful load. It stays null until then, and
     * showSpinnerPaymentMethod checks that before recomputing totals.
     */
    private List<NasabahInvestAccountDepositoRes.Data> listAccount;

    /**
     * Number of the selected account. transaksi sends it as the account number, the merchant user
     * info and part of the product details.
     */
    private String noRekeningSelection = "";
    /**
     * Deposit amount of the selected account as a string that must parse as a double. It stays
     * empty until an account is chosen, which the payment-method listener uses as its guard.
     */
    private String nominalSelection = "";
    private String phoneNumberSelection = "";
    /**
     * Code of the selected payment method; the code "TM" makes transaksi show the manual-transfer
     * dialog instead of sending a request.
     */
    private String paymentMethodSelection = "";
    /**
     * Service fee of the selected method. It is only sent as the biller fee and is never added to
     * the displayed total.
     */
    private String adminFeeBillerPaymentSelection = "";
    /**
     * Admin fee of the selected method, added to the deposit amount to form the total. It stays
     * empty until the methods arrive, which showInfoAccount uses as its guard.
     */
    private String adminFeePaymentSelection = "";
    /**
     * Last text written by the amount watcher, so the watcher can recognise its own edit and skip
     * it.
     */
    private String currentNominal = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembayaran_simpanan);
        initialize();
    }

    /**
     * Binds the views, starts the account check and wires navigation and the transaction button.
     * onAttachView also calls it, which rebinds everything and starts a fresh presenter and check.
     */
    private void initialize() {
        ll_form_input_pembayaran_simpanan = findViewById(R.id.ll_form_input_pembayaran_simpanan);
        ms_metode_pembayaran = findViewById(R.id.ms_metode_pembayaran);
        ms_account = findViewById(R.id.ms_account);
        et_atasnama = findViewById(R.id.et_atasnama);
        imageView_emoticon = findViewById(R.id.iv_emoticon);
        et_jumlah_pembayaran = findViewById(R.id.et_jumlah_pembayaran);
        et_adm_setoran = findViewById(R.id.et_adm_setoran);
        et_jml_setoran = findViewById(R.id.et_jml_setoran);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
        tv_message_error = findViewById(R.id.tv_message_error);
        Button bt_transaksi = findViewById(R.id.btn_transaksi);

        imageView_emoticon.setVisibility(View.GONE);
        tv_message_error_retry.setVisibility(View.GONE);
        ll_message_error = findViewById(R.id.ll_message_error);
        btn_shortcut = findViewById(R.id.btn_shortcut);

        // Uses INVISIBLE rather than GONE, so the form keeps its space while the presenter decides
        // what to show.
        isShowForm(false);

        pembayaranSimpananPresenter = new PembayaranSimpananPresenter();
        pembayaranSimpananPresenter.onAttach(PembayaranSimpananActivity.this);
        // Must follow onAttach: checkActiveAccount calls view.showProgress straight away, and the
        // presenter's view is null before attaching.
        pembayaranSimpananPresenter.checkActiveAccount();

        setToolbarDefaultTitle("Setoran Simpanan Berjangka");

        // SubmitSimpananActivity passes "YA" under this key inside the "ParamShortcut" bundle; a
        // missing bundle counts as "TIDAK".
        String callFromSubmitSimpanan;
        Bundle paramShortcutBundle = getIntent().getBundleExtra("ParamShortcut");
        if (paramShortcutBundle != null) {
            callFromSubmitSimpanan = paramShortcutBundle.getString("callFromSubmitSimpanan");
        }else {
            callFromSubmitSimpanan = "TIDAK";
        }
        System.out.println(callFromSubmitSimpanan);

        // When opened from the submission screen, toolbar navigation opens the main menu instead
        // of finishing, so it does not land back on the submission form.
        if (callFromSubmitSimpanan.equals("YA")) {
            tb_default.setNavigationOnClickListener(v ->
                    startActivity(new Intent(getBaseContext(), MainMenuActivity.class)));
        }else {
            onNavigationBackDefault(this::finish);
        }

        bt_transaksi.setOnClickListener(view -> transaksi());
    }

    /**
     * Shows the form or hides it while keeping its layout space; the error-state methods use GONE
     * instead.
     */
    private void isShowForm(boolean state) {
        if (state) {
            ll_form_input_pembayaran_simpanan.setVisibility(View.VISIBLE);
        } else {
            ll_form_input_pembayaran_simpanan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * "OK" only closes the dialog, while "Retry" closes it and reloads the payment methods. The
     * lambda parameter named dialog shadows the field.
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

    /**
     * Same as the payment-method retry, but "Retry" reloads the deposit accounts.
     */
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
     * Shows a loading dialog and fetches the payment methods. On success it fills the spinner; on
     * a server failure or a transport error it offers a retry.
     */
    private void getPaymentMethod() {
        showProgressDialog("Load Method", "Silakan Tunggu...");

        DuitkuRepo.getPaymentMethod(new Callbacks.Handler<DuitkuPaymentMethodRes>() {
            @Override
            public void onSuccess(DuitkuPaymentMethodRes response) {
                hideProgressDialog();
                showSpinnerPaymentMethod(response);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                showDialogRetryPaymentMethod(response.getMessage());
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showDialogRetryPaymentMethod(message);
            }
        });
    }

    /**
     * Fills the method spinner from the response and preselects the first entry. It expects at
     * least one method, because get(0) throws on an empty list.
     */
    private void showSpinnerPaymentMethod(DuitkuPaymentMethodRes response) {
        List<DuitkuPaymentMethodRes.Data> data = response.getData();
        List<String> arrayPaymentMethod = new ArrayList<>();

        for (DuitkuPaymentMethodRes.Data item : data) {
            arrayPaymentMethod.add(item.getDescPayment());
        }
        // Stores the first method's code and fees to match the spinner's initial selection, since
        // no selection event fires for it.
        paymentMethodSelection = data.get(0).getKodePayment();
        adminFeeBillerPaymentSelection = data.get(0).getFee_service();
        adminFeePaymentSelection = data.get(0).getFee_adm();
        // The accounts may have come first: their total is computed now that the fee is here.
        if (listAccount != null) getInfoAccount(ms_account.getSelectedIndex());
        ms_metode_pembayaran.setItems(arrayPaymentMethod);
        // Each choice replaces the code and fees and recomputes the total from the stored deposit
        // amount. For example, amount "1000000" and admin fee "4000" give d=1000000.0, y=4000.0
        // and z=1004000.0, formatted from the string "1004000.0".
        ms_metode_pembayaran.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            paymentMethodSelection = data.get(position).getKodePayment();
            adminFeeBillerPaymentSelection = data.get(position).getFee_service();
            adminFeePaymentSelection = data.get(position).getFee_adm();
            // Without an account yet, the fee and total are shown when the accounts arrive.
            if (nominalSelection.isEmpty()) return;
            et_adm_setoran.setText(Func.currency(adminFeePaymentSelection));
            Double d = Double.parseDouble(nominalSelection);
            Double y = Double.parseDouble(adminFeePaymentSelection);
            Double z = d + y;
            et_jml_setoran.setText(Func.currency(String.valueOf(z)));
        });
    }

    /**
     * Sends a request with no fields set and, on success, fills the account spinner before showing
     * the form. A server failure shows a fixed not-found message instead of the server's text.
     */
    private void getNasabahAccount() {
        showProgressDialog("Load Account", "Silakan Tunggu...");

        NasabahInvestAccountDepositoReq nasabahInvestAccountDepositoReq = new NasabahInvestAccountDepositoReq();
        NasabahInvestRepo.getNasabahInvestAccountDeposito(nasabahInvestAccountDepositoReq, new Callbacks.Handler<NasabahInvestAccountDepositoRes>() {
            @Override
            public void onSuccess(NasabahInvestAccountDepositoRes response) {
                hideProgressDialog();
                showListAccount(response);
                isShowForm(true);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                showDialogRetryAccount("Data Rekening Simpanan Tidak Ditemukan");
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showDialogRetryAccount(message);
            }
        });
    }

    /**
     * Lists the account numbers and selects the first account right away, because the spinner
     * fires no event for its initial item. An empty list throws in getInfoAccount(0).
     */
    private void showListAccount(NasabahInvestAccountDepositoRes response) {
        listAccount = response.getData();
        List<String> arrayAccount = new ArrayList<>();

        for (NasabahInvestAccountDepositoRes.Data item : listAccount) {
            arrayAccount.add(item.getNo_rekening());
        }
        ms_account.setItems(arrayAccount);
        getInfoAccount(0);
        ms_account.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            getInfoAccount(position);
        });
    }

    /**
     * Copies the chosen account's number, amount and phone into the selection state that transaksi
     * reads, then shows its name and totals.
     */
    private void getInfoAccount(int pos) {
        noRekeningSelection = listAccount.get(pos).getNo_rekening();
        nominalSelection = listAccount.get(pos).getJml_deposito();
        phoneNumberSelection = listAccount.get(pos).getHp();
        showInfoAccount(listAccount.get(pos).getNama_nasabah(), nominalSelection);
    }

    /**
     * Always shows the holder's name; the amount, fee and total fields need both the account and
     * the payment method data.
     */
    private void showInfoAccount(String atasNama, String nominal) {
        et_atasnama.setText(atasNama);
        // Until the payment methods arrive there is no fee; showSpinnerPaymentMethod comes back here.
        if (adminFeePaymentSelection.isEmpty()) return;

        // Both strings must parse as numbers.
        Double d = Double.parseDouble(nominal);
        Double y = Double.parseDouble(adminFeePaymentSelection);
        Double z = d + y;

        // Sets the amount field before the watcher below is added in this call.
        et_jumlah_pembayaran.setText(Func.currency(String.valueOf(d)));

        et_adm_setoran.setText(Func.currency(adminFeePaymentSelection));
        // Fee and total are derived values, so their fields are made read-only.
        et_adm_setoran.setEnabled(false);

        et_jml_setoran.setText(Func.currency(String.valueOf(z)));
        et_jml_setoran.setEnabled(false);
        // Reformats the typed amount as Indonesian currency (without the "Rp" prefix)
        et_jumlah_pembayaran.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the text the watcher wrote itself, and the listener is also removed while
                // writing, so setText does not recurse.
                if (!s.toString().equals(currentNominal)) {
                    et_jumlah_pembayaran.removeTextChangedListener(this);

                    // Separators are stripped and the digits are treated as hundredths: typed
                    // digits 100000 become 1000 before formatting, so each new digit shifts the
                    // value left.
                    String cleanString = s.toString().replaceAll("[.,]", "");
                    double parsed = cleanString.length() > 0 ? Double.parseDouble(cleanString) : 0;
                    String currencyFormatted = NumberFormat.getCurrencyInstance(new Locale("in", "ID")).format(parsed / 100).replaceAll("Rp", "");
                    currentNominal = currencyFormatted;

                    et_jumlah_pembayaran.setText(currencyFormatted);
                    // Puts the cursor after the last character, so typing continues at the end of
                    // the reformatted text.
                    et_jumlah_pembayaran.setSelection(currencyFormatted.length());
                    et_jumlah_pembayaran.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * One-button dialog used for transaction failures.
     */
    private void showDialog(String msg) {
        dialog = showMessageDialog(null, msg, "OK");
        dialog.onPositive((dialog, which) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Either shows manual-transfer instructions or sends a payment request built from the current
     * selections.
     */
    private void transaksi() {
        if (paymentMethodSelection.equals("TM")) {
            showDialogTransferManual();
        }else {
            showProgressDialog("Transaction", "Silakan Tunggu...");
            DuitkuPaymentInvestReq duitkuPaymentInvestReq = new DuitkuPaymentInvestReq();
            // Turns the displayed total back into a plain number. For example, "1.004.000,00"
            // becomes "1004000.00", and the trailing ".00" is then cut to "1004000".
            String jumlah = et_jml_setoran.getText().toString().replace(".", "").replace(",", ".");
            if (jumlah.endsWith(".00")) {
                jumlah = jumlah.substring(0, jumlah.length() - 3);
            }

            // The same date string is sent both as the additional parameter and as the transaction
            // date.
            String additionalParam = Func.getCurrentDate("yyyy-MM-dd");
            String jam_trans = Func.getCurrentDate("HH:mm");
            // The order id is three random numbers concatenated and cut to 20 characters;
            // substring needs the concatenation to be at least that long.
            String merchantOrderId = Func.getRandomNumber() + String.valueOf(Func.getRandomNumber()) + Func.getRandomNumber();
            duitkuPaymentInvestReq.setAdditionalParam(additionalParam);
            duitkuPaymentInvestReq.setCustomerVaName(et_atasnama.getText().toString());
            duitkuPaymentInvestReq.setEmail("kontak@koperasi.example");
            duitkuPaymentInvestReq.setExpiryPeriod("10");
            duitkuPaymentInvestReq.setJam_trans(jam_trans);
            duitkuPaymentInvestReq.setMerchantOrderId(merchantOrderId.substring(0, 20));
            duitkuPaymentInvestReq.setMerchantUserInfo(noRekeningSelection);
            duitkuPaymentInvestReq.setNo_rekening(noRekeningSelection);
            duitkuPaymentInvestReq.setPaymentAmount(jumlah);
            duitkuPaymentInvestReq.setPaymentMethod(paymentMethodSelection);
            duitkuPaymentInvestReq.setPhoneNumber(phoneNumberSelection);
            // The admin fee is already included in the total above; it is also sent as its own fee
            // field, next to the service fee sent as the biller fee.
            duitkuPaymentInvestReq.setPaymentFee(adminFeePaymentSelection);
            duitkuPaymentInvestReq.setPaymentFeeBiller(adminFeeBillerPaymentSelection);
            duitkuPaymentInvestReq.setProductDetails("Payment Invest Account "+noRekeningSelection+" - "+et_atasnama.getText().toString());
            duitkuPaymentInvestReq.setTgl_trans(additionalParam);

            DuitkuRepo.requestPaymentInvest(duitkuPaymentInvestReq, new Callbacks.Handler<DuitkuPaymentInvestRes>() {
                @Override
                public void onSuccess(DuitkuPaymentInvestRes response) {
                    hideProgressDialog();
                    // The payment is finished on the page at the returned URL, not on this screen.
                    callWebView(response.getData().getPaymentUrl());
                }

                @Override
                public void onFailed(BaseResponse response) {
                    hideProgressDialog();
                    showDialog(response.getMessage());
                }

                @Override
                public void onError(String message) {
                    hideProgressDialog();
                    showDialog(message);
                }
            });
        }
    }

    /**
     * Opens the web view with an empty title, the payment URL and the type tag "setoranSimpanan".
     */
    private void callWebView(String url) {
        Intent intent = new Intent(PembayaranSimpananActivity.this, WebViewActivity.class);
        intent.putExtra("TITLE", "");
        intent.putExtra("URL", url);
        intent.putExtra("TYPE", "setoranSimpanan");
        startActivity(intent);
    }

    /**
     * Hides any earlier error panel before the presenter's check shows its loading dialog.
     */
    @Override
    public void showProgress() {
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Pembayaran Simpanan", "Silakan Tunggu...");
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Shows the form and starts both loads at once; the totals appear once both have answered.
     */
    @Override
    public void callPembayaranSimpanan() {
        isShowForm(true);
        getPaymentMethod();
        getNasabahAccount();
    }

    /**
     * Called by the presenter for status "1". It replaces the form with a not-found message and no
     * retry or shortcut.
     */
    @Override
    public void validateAccount() {
        ll_form_input_pembayaran_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText("Rekening Simpanan Tidak Ditemukan ");
        tv_message_error_retry.setVisibility(View.GONE);
    }

    /**
     * Called for statuses "3", "4" and "-1". The shortcut opens the submission screen with the
     * flag "callFromPembayaranSimpanan" set to "YA", the counterpart of the flag this screen
     * reads.
     */
    @Override
    public void emptyPengajuan() {
        ll_form_input_pembayaran_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText("Anda Belum Melakukan Pengajuan");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setVisibility(View.VISIBLE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);

        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Ajukan Sekarang");
        btn_shortcut.setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            Intent intent = new Intent(PembayaranSimpananActivity.this, SubmitSimpananActivity.class);
            Bundle paramShortcutBundle = new Bundle();
            paramShortcutBundle.putString("callFromPembayaranSimpanan", "YA");
            intent.putExtra("ParamShortcut", paramShortcutBundle);
            startActivity(intent);
        });
    }

    /**
     * Called for status "0". The shortcut places the history fragment on top of the whole activity
     * content instead of opening a new activity.
     */
    @Override
    public void pengajuanOnProgress() {
        ll_form_input_pembayaran_simpanan.setVisibility(View.GONE);
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText("Pengajuan Simpanan Sedang Diproses");
        tv_message_error_retry.setVisibility(View.GONE);
        imageView_emoticon.setVisibility(View.VISIBLE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);

        btn_shortcut.setVisibility(View.VISIBLE);
        btn_shortcut.setText("Cek Pengajuan");
        btn_shortcut.setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            HistorySimpananFragment historyFragment = new HistorySimpananFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,historyFragment).commit();
        });
    }

    /**
     * Shows the text without hiding the form or changing the retry and shortcut views.
     */
    @Override
    public void showMessageError(String message) {
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }

    @Override
    public void onAttachView() {
        initialize();
    }

    @Override
    public void onDetachView() {
        if (pembayaranSimpananPresenter != null) { pembayaranSimpananPresenter.onDetach();}
    }

    /**
     * Back opens the main menu instead of the default behaviour; this activity is not finished
     * here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), MainMenuActivity.class));
    }

    /**
     * Shows the manual-transfer layout in a dialog with no title and a transparent background;
     * closing it also hides any loading dialog.
     */
    private void showDialogTransferManual() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_transfer_manual);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideProgressDialog();
            }
        });
        dialog.show();
    }
}
