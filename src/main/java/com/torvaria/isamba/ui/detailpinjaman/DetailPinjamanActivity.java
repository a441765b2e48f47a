/*
 * Shows the figures of a MainDebitStyleRes.Data read from the launching intent. Expanding a card
 * fetches and lists an installment schedule, and a button forwards the same data to
 * InfoPinjamanActivity. onCreate runs onAttachView, which binds views and asks
 * DetailPinjamanPresenter to read the intent extra. The presenter calls back showDetailPinjaman
 * straight away, which fills the text views and copies the request fields into strings. Those
 * strings feed getJadwalAngsuran on each arrow click, and its LoanRepo callback either fills the
 * RecyclerView or shows a message dialog.
 */
package com.torvaria.isamba.ui.detailpinjaman;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.JadwalAngsuranAdapter;
import com.torvaria.isamba.data.model.request.LoanGetJadwalAngsuranReq;
import com.torvaria.isamba.data.model.response.LoanGetJadwalAngsuranRes;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.infopinjaman.InfoPinjamanActivity;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DetailPinjamanActivity extends BaseActivity implements DetailPinjamanContract.View, View.OnClickListener {

    private DetailPinjamanPresenter presenter;

    private TextView tv_tenor, tv_pengajuan_pinjaman, tv_admin_fee, tv_total_diterima, tv_product_information;
    private RecyclerView rv_jadwal_angsuran;
    private Button btn_pinjam;
    CardView cardView;
    ImageButton arrow;
    LinearLayout hiddenView;

    /**
     * Kept whole so callInfoPinjaman can pass it on; it is null until showDetailPinjaman runs.
     */
    private MainDebitStyleRes.Data debitStyleResponseData;
    /**
     * These five fields stay empty strings until showDetailPinjaman fills them. getJadwalAngsuran
     * parses jkw and suku_bunga as numbers, so running it before then throws
     * NumberFormatException.
     */
    private String satuan_waktu_angsuran = ""; //from debitstyle
    private String type_kredit = ""; //from debitstyle
    private String jkw = ""; //from debitstyle
    private String suku_bunga = ""; //from debitstyle
    private String plafond = ""; //from debitstyle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pinjaman);
        onAttachView();
    }


    @Override
    public void showDetailPinjaman(MainDebitStyleRes.Data response) {
        debitStyleResponseData = response;

        // The tenor shown here comes from getJkw, while the schedule request later uses
        // getJkw_type, stored in jkw.
        tv_tenor.setText(response.getJkw()+" "+response.getLabel_jkw());
        tv_pengajuan_pinjaman.setText("Rp "+Func.currency(response.getPlafond()));
        tv_admin_fee.setText("Rp "+Func.currency(response.getAdmin()));
        tv_total_diterima.setText("Rp "+Func.currency(response.getActualMoney()));
        tv_product_information.setText(response.getDeskripsi());
        // The description is rendered as HTML; the overload that takes a mode needs API 24 (N), so
        // older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_product_information.setText(Html.fromHtml(response.getDeskripsi(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_product_information.setText(Html.fromHtml(response.getDeskripsi()));
        }

        satuan_waktu_angsuran = response.getSatuan_waktu_angsuran();
        type_kredit = response.getType_kredit();
        jkw = response.getJkw_type();
        suku_bunga = response.getSuku_bunga();
        plafond = response.getPlafond();

    }

    /**
     * Builds a fresh layout manager and adapter on each call, so a new response replaces the
     * previous list instead of appending to it.
     */
    private void showJadwalAngsuran(LoanGetJadwalAngsuranRes response){
        rv_jadwal_angsuran.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_jadwal_angsuran.setLayoutManager(layoutManager);
        JadwalAngsuranAdapter adapter = new JadwalAngsuranAdapter(response.getData());
        rv_jadwal_angsuran.setAdapter(adapter);
    }

    @Override
    public void callInfoPinjaman() {
        Intent intent = new Intent(DetailPinjamanActivity.this, InfoPinjamanActivity.class);
        // Uses the same extra key the presenter read this object from, and passes the object on as
        // received.
        intent.putExtra("DETAIL_PINJAMAN", debitStyleResponseData);
        startActivity(intent);
    }

    @Override
    public void onAttachView() {
        // The presenter must be attached and every view bound before getDetailPinjaman at the end
        // of this method, because that call reaches showDetailPinjaman at once.
        presenter = new DetailPinjamanPresenter();
        presenter.onAttach(this);
        tv_tenor = findViewById(R.id.tv_tenor);
        tv_pengajuan_pinjaman = findViewById(R.id.tv_pengajuan_pinjaman);
        tv_admin_fee = findViewById(R.id.tv_admin_fee);
        tv_total_diterima = findViewById(R.id.tv_total_diterima);
        tv_product_information = findViewById(R.id.tv_product_information);
        btn_pinjam = findViewById(R.id.btn_pinjam);
        cardView = findViewById( R.id.base_cardview );

        //Arrow dan linear layout untuk menampilkan jadwal angsuran
        arrow = findViewById(R.id.arrow_button);
        hiddenView = findViewById(R.id.hidden_view);

        rv_jadwal_angsuran = findViewById(R.id.rv_jadwal_angsuran);

        // The schedule is requested on every click, whether the click expands or collapses the
        // hidden view. The toggle below runs at once and does not wait for the response.
        arrow.setOnClickListener((View v)-> {

            getJadwalAngsuran();

            if (hiddenView.getVisibility() == View.VISIBLE) {

                // The transition of the hiddenView is carried out by the TransitionManager class.
                TransitionManager.beginDelayedTransition(cardView, new AutoTransition());
                hiddenView.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.ic_baseline_expand_more_24);
            }

            // If the CardView is not expanded, set its Visibility to Visible and change the ImageButton image.
            else {

                // beginDelayedTransition must come before the visibility change so the
                // AutoTransition can capture the layout before and after it.
                TransitionManager.beginDelayedTransition(cardView, new AutoTransition());
                hiddenView.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.drawable.ic_baseline_expand_less_24);
            }

        });

        setToolbarDefaultTitle("Detail Pinjaman");
        onNavigationBackDefault(this::finish);
        btn_pinjam.setOnClickListener((View v)->callInfoPinjaman());

        presenter.getDetailPinjaman(getIntent());
    }

    @Override
    public void onDetachView() {
        // Guarded because presenter is only assigned inside onAttachView.
        if(presenter != null){
            presenter.onDetach();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this view once the activity is destroyed.
        onDetachView();
    }

    @Override
    public void onClick(View view) {
        view.equals(btn_pinjam);
    }

    private void getJadwalAngsuran() {

        Date today = Calendar.getInstance().getTime();
        // ASCII digits in any device locale, so LocalDate.parse below and the server can read it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.US
        );
        String tglSekarang = simpleDateFormat.format(today);
        // The last two characters of a yyyy-MM-dd string are the day of month; for example, a
        // string ending in -07 gives tglTagihan "07".
        String tglTagihan = tglSekarang.substring(tglSekarang.length() - 2);
        LocalDate tglJatuhTempo = LocalDate.parse(tglSekarang);
        // The due date is today plus jkw months. LocalDate clamps to the last valid day, so the
        // 31st plus one month into a 30-day month lands on the 30th.
        tglJatuhTempo = tglJatuhTempo.plusMonths(Integer.parseInt(jkw));

        LoanGetJadwalAngsuranReq loanGetJadwalAngsuranReq = new LoanGetJadwalAngsuranReq();
        loanGetJadwalAngsuranReq.setType_kredit(type_kredit);
        // suku_bunga is multiplied by 12 to fill the yearly field; for example, "1.5" becomes
        // 18.0, sent as "18.0" through String.valueOf(double).
        loanGetJadwalAngsuranReq.setSuku_bunga_per_tahun(String.valueOf(Double.parseDouble(suku_bunga) * 12));
        // jkw serves both as the installment count here and as the month offset of the due date
        // above.
        loanGetJadwalAngsuranReq.setJml_angsuran(jkw);
        loanGetJadwalAngsuranReq.setJml_pinjaman(plafond);
        loanGetJadwalAngsuranReq.setTgl_tagihan(tglTagihan);
        loanGetJadwalAngsuranReq.setTgl_realisasi(tglSekarang);
        loanGetJadwalAngsuranReq.setTgl_jatuh_tempo(tglJatuhTempo.toString());
        // The grace period, the advance flag and both period fields are fixed strings and are not
        // taken from the response.
        loanGetJadwalAngsuranReq.setGrace_period("0");
        loanGetJadwalAngsuranReq.setIs_advance( "0");
        loanGetJadwalAngsuranReq.setSatuan_waktu_angsuran(satuan_waktu_angsuran);
        loanGetJadwalAngsuranReq.setPeriode_angsuran("1");
        loanGetJadwalAngsuranReq.setPeriode_angsuran_bunga("1");

        LoanRepo.getJadwalAngsuran(loanGetJadwalAngsuranReq, new Callbacks.Handler<LoanGetJadwalAngsuranRes>() {
            @Override
            public void onSuccess(LoanGetJadwalAngsuranRes httpResponse) {
                // Every callback hides the progress dialog, so it closes on success, failure and
                // error alike. Only success updates the list; failure and error say why.
                hideProgressDialog();
                showJadwalAngsuran(httpResponse);
            }

            @Override
            public void onFailed(BaseResponse httpResponse) {
                hideProgressDialog();
                showMessageDialog(null, httpResponse.getMessage(), "OK").onPositive((dialog, which) -> dialog.dismiss()).show();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessageDialog(null, message, "OK").onPositive((dialog, which) -> dialog.dismiss()).show();
            }
        });
    }


}
