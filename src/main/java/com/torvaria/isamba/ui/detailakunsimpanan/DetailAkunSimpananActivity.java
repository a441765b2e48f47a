/*
 * Shows a savings account statement for a date range, together with the balance at the range's end
 * date. initialize sets both date fields to today and loads at once. Tapping a field opens
 * Func.showDatePicker, and the picked date comes back through onDateSet, which writes the field
 * selected by isClickTglAwal and reloads. getDetailAkunSimpanan turns both dd-MM-yyyy texts into
 * yyyy-MM-dd and sends two independent requests: the balance at the end date and the statement
 * (rekening koran) for the range. The statement reply fills the list, and failures from either
 * request show the error panel.
 */
package com.torvaria.isamba.ui.detailakunsimpanan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.DetailAkunSimpananAdapter;
import com.torvaria.isamba.data.model.request.NasabahInvestInfoSaldoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestRekeningKoranReq;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountAllRes;
import com.torvaria.isamba.data.model.response.NasabahInvestInfoSaldoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestRekeningKoranRes;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DetailAkunSimpananActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private TextView tv_dai_norekening,tv_message_error,tv_message_error_retry,tv_saldo_simpanan;
    private EditText et_dai_tglawal, et_dai_tglakhir;
    private RecyclerView rv_detail_akun_simpanan;
    private LinearLayout ll_message_error;
    /**
     * Both date fields share one onDateSet callback, so this flag records which field opened the
     * picker. It is set just before the picker is shown.
     */
    private boolean isClickTglAwal = true;
    private String noRekening;
    private ImageView imageView_emoticon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_akun_simpanan);
        initialize();
    }

    private void initialize() {
        tv_dai_norekening = findViewById(R.id.tv_dai_norekening);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);
        tv_saldo_simpanan = findViewById(R.id.tv_saldo_simpanan);
        et_dai_tglawal = findViewById(R.id.et_dai_tglawal);
        et_dai_tglakhir = findViewById(R.id.et_dai_tglakhir);
        rv_detail_akun_simpanan = findViewById(R.id.rv_detail_akun_simpanan);
        ll_message_error = findViewById(R.id.ll_message_error);
        imageView_emoticon = findViewById(R.id.iv_emoticon);

        setToolbarDefaultTitle("Detail Akun Simpanan");
        et_dai_tglawal.setOnClickListener(this);
        et_dai_tglakhir.setOnClickListener(this);
        tv_message_error_retry.setVisibility(View.GONE);
        tv_message_error_retry.setOnClickListener(this);
        onNavigationBackDefault(this::finish);

        hideMessageError();
        hideListSimpanan();
        getIntentData();

        // The text must match the dd-MM-yyyy pattern that getDetailAkunSimpanan parses. Starting
        // both fields at today makes the first load cover a single day.
        et_dai_tglawal.setText(Func.getCurrentDate("dd-MM-yyyy"));
        et_dai_tglakhir.setText(Func.getCurrentDate("dd-MM-yyyy"));
        getDetailAkunSimpanan();
    }

    private void getIntentData() {
        // The launching screen must put a NasabahInvestAccountAllRes.Data under this key, because
        // noRekening is read from it directly.
        NasabahInvestAccountAllRes.Data dataSimpanan = (NasabahInvestAccountAllRes.Data) getIntent().getSerializableExtra("DETAIL_AKUN_SIMPANAN");
        noRekening = dataSimpanan.getNo_rekening();

        tv_dai_norekening.setText(noRekening);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so one is added, and single digits get a leading zero.
        // For example, dayOfMonth 5 and monthOfYear 8 give "05-09-" followed by the year.
        String date = (String.valueOf(dayOfMonth).length() == 1 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) +
                "-" + (String.valueOf(monthOfYear + 1).length() == 1 ? "0" + String.valueOf((monthOfYear + 1)) :
                String.valueOf(monthOfYear + 1)) + "-" + year;
        if (isClickTglAwal) {
            et_dai_tglawal.setText(date);
        } else {
            et_dai_tglakhir.setText(date);
        }
        // Every pick reloads at once. Nothing checks that the start date is before the end date.
        getDetailAkunSimpanan();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(tv_message_error_retry)) {
            getDetailAkunSimpanan();
        }
        else if (view.equals(et_dai_tglawal)) {
            isClickTglAwal = true;
            Func.showDatePicker(this, this);
        } else if (view.equals(et_dai_tglakhir)) {
            isClickTglAwal = false;
            Func.showDatePicker(this, this);
        }
    }

    private void hideMessageError() {
        ll_message_error.setVisibility(View.GONE);
    }

    private void hideListSimpanan() {
        rv_detail_akun_simpanan.setVisibility(View.GONE);
    }

    private void showDetailAkunSimpanan(NasabahInvestRekeningKoranRes response) {
        // A new adapter is built on each success, so a reload replaces the old rows.
        hideMessageError();
        rv_detail_akun_simpanan.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_detail_akun_simpanan.setLayoutManager(layoutManager);

        DetailAkunSimpananAdapter adapter = new DetailAkunSimpananAdapter(this, response.getData());
        rv_detail_akun_simpanan.setAdapter(adapter);
    }

    private void showProgress() {
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Detail Akun Simpanan", "Silakan Tunggu...");
    }

    private void showMessageError(String message) {
        hideListSimpanan();
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }

    private void getDetailAkunSimpanan() {
        String tglAwal = et_dai_tglawal.getText().toString();
        String tglAkhir = et_dai_tglakhir.getText().toString();
        // The progress dialog is shown only when both fields have text. The parse below runs
        // either way, so an empty or unparsable field throws ParseException before any request is
        // sent.
        if (!TextUtils.isEmpty(tglAwal) && !TextUtils.isEmpty(tglAkhir)) {
            showProgress();
        }

        NasabahInvestRekeningKoranReq req = new NasabahInvestRekeningKoranReq();
        req.setNo_rekening(noRekening);

        try {
            SimpleDateFormat sdfold = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat sdfnew = new SimpleDateFormat("yyyy-MM-dd");
            // The texts are re-read and parsed from dd-MM-yyyy, then formatted as yyyy-MM-dd for
            // the server.
            tglAwal = sdfnew.format(sdfold.parse(et_dai_tglawal.getText().toString()));
            tglAkhir = sdfnew.format(sdfold.parse(et_dai_tglakhir.getText().toString()));

            req.setTgl_awal(tglAwal);
            req.setTgl_akhir(tglAkhir);

            NasabahInvestInfoSaldoReq investInfoSaldoReq = new NasabahInvestInfoSaldoReq();
            investInfoSaldoReq.setKodeKantor("001");
            investInfoSaldoReq.setUserId("108");
            investInfoSaldoReq.setNo_rekening(noRekening);
            // The balance is asked for as of the range's end date, not the start date.
            investInfoSaldoReq.setTgl_trans(tglAkhir);

            NasabahInvestRepo.getInfoSaldoSimpanan(investInfoSaldoReq, new Callbacks.Handler<NasabahInvestInfoSaldoRes>() {
                @Override
                public void onSuccess(NasabahInvestInfoSaldoRes response) {
                    // Only the first element of the data list is read for the closing balance
                    // (saldo_akhir).
                    NasabahInvestInfoSaldoRes.Data dataInfoSaldoSimpanan = response.getData().get(0);
                    tv_saldo_simpanan.setText(Func.currency(dataInfoSaldoSimpanan.getSaldo_akhir()));
                }

                @Override
                public void onFailed(BaseResponse response) {
                    // A balance failure shows the error panel and hides the list; if the statement
                    // reply then succeeds, showDetailAkunSimpanan hides the panel again, so the
                    // result depends on which reply comes last.
                    showMessageError(response.getMessage());
                    tv_saldo_simpanan.setText("0,00");
                }

                @Override
                public void onError(String message) {
                    // Unlike onFailed, this leaves the balance text at its previous value.
                    showMessageError(message);
                }
            });

            NasabahInvestRepo.getRekeningKoran(req, new Callbacks.Handler<NasabahInvestRekeningKoranRes>() {
                @Override
                public void onSuccess(NasabahInvestRekeningKoranRes response) {
                    // Only this request hides the progress dialog. The balance request never hides
                    // it.
                    hideProgressDialog();
                    showDetailAkunSimpanan(response);
                }

                @Override
                public void onFailed(BaseResponse response) {
                    hideProgressDialog();
                    // The warning icon and the text padding are set here, and nothing shown resets
                    // them, so they carry over to later errors on this screen.
                    imageView_emoticon.setImageResource(R.drawable.ic_warning);
                    tv_message_error.setPadding(0,25,0,0);
                    showMessageError("DATA TRANSAKSI TIDAK DITEMUKAN");
                }

                @Override
                public void onError(String message) {
                    hideProgressDialog();
                    showMessageError(message);
                }
            });
        } catch (ParseException e) {
            // The parse error is rethrown unchecked. The throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the original exception
        // is thrown unchanged, even though this method declares no checked exception.
        throw (T) thrown;
    }
}
