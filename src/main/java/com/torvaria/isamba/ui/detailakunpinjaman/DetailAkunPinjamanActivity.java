/*
 * Shows one loan account's credit history and its outstanding balance (baki debet). onCreate
 * inflates the layout, and initialize binds the views and reads the account row passed in the
 * intent. It then calls getDetailAkunPinjaman, which sends two independent remote requests built
 * from the same account number and due date. A credit history reply fills the RecyclerView. A
 * history failure opens a warning dialog that leads to a HistoryPinjamanFragment, and a history
 * error shows a message panel with retry. The balance reply only writes the balance text.
 */
package com.torvaria.isamba.ui.detailakunpinjaman;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.DetailAkunPinjamanAdapter;
import com.torvaria.isamba.data.model.request.LoanCreditHistoryReq;
import com.torvaria.isamba.data.model.request.LoanInfoBakiDebetReq;
import com.torvaria.isamba.data.model.response.LoanCreditHistoryRes;
import com.torvaria.isamba.data.model.response.LoanInfoBakiDebetRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountAllRes;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.historypinjaman.HistoryPinjamanFragment;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

public class DetailAkunPinjamanActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_dal_norekening, tv_baki_debet, tv_message_error, tv_message_error_retry;
    private RecyclerView rv_detail_akun_pinjaman;
    private LinearLayout ll_message_error,ll_credit_history;

    /**
     * Both start empty and are set once by getIntentData. Every request, including a retry, reuses
     * them.
     */
    private String noRekening = "", tglTrans = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_akun_pinjaman);
        initialize();
    }

    private void initialize() {
        tv_dal_norekening = findViewById(R.id.tv_dal_norekening);
        tv_baki_debet = findViewById(R.id.tv_baki_debet);
        rv_detail_akun_pinjaman = findViewById(R.id.rv_detail_akun_pinjaman);
        ll_message_error = findViewById(R.id.ll_message_error);
        ll_credit_history = findViewById(R.id.ll_credit_history);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);

        setToolbarDefaultTitle("Detail Akun Pinjaman");
        tv_message_error_retry.setOnClickListener(this);
        onNavigationBackDefault(this::finish);

        // Hiding the error panel and the list first means nothing stale shows before a reply
        // arrives. getIntentData must run before getDetailAkunPinjaman because the requests read
        // noRekening and tglTrans.
        hideMessageError();
        hideListPinjaman();
        getIntentData();
        getDetailAkunPinjaman();
    }

    private void getIntentData() {
        // The launching screen must put a LoanNasabahAccountAllRes.Data under this key, because
        // the next lines read from it directly.
        LoanNasabahAccountAllRes.Data dataPinjaman = (LoanNasabahAccountAllRes.Data) getIntent().getSerializableExtra("DETAIL_AKUN_PINJAMAN");
        noRekening = dataPinjaman.getNo_rekening();
        // The due date is sent as the transaction date (tgl_trans) of both requests.
        tglTrans = dataPinjaman.getTgl_jatuh_tempo();

        tv_dal_norekening.setText(noRekening);
    }

    @Override
    public void onClick(View view) {
        // The retry text is the only view registered with this listener, and it re-sends both
        // requests.
        if (view.equals(tv_message_error_retry)) {
            getDetailAkunPinjaman();
        }
    }

    private void hideMessageError() {
        ll_message_error.setVisibility(View.GONE);
    }

    private void hideListPinjaman() {
        rv_detail_akun_pinjaman.setVisibility(View.GONE);
    }

    private void getDetailAkunPinjaman() {
        showProgress();

        LoanCreditHistoryReq historyReq = new LoanCreditHistoryReq();
        historyReq.setNo_rekening(noRekening);
        historyReq.setTgl_trans(tglTrans);
        LoanRepo.getCreditHistory(historyReq, new Callbacks.Handler<LoanCreditHistoryRes>() {
            @Override
            public void onSuccess(LoanCreditHistoryRes response) {
                // The credit history section is made visible only here and hidden only in
                // onFailed. An onError leaves it as it was.
                ll_credit_history.setVisibility(View.VISIBLE);
                hideProgressDialog();
                showDetailAkunPinjaman(response);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                ll_credit_history.setVisibility(View.GONE);
                // A failed reply leads to the dialog, while onError below shows the message panel
                // with retry instead.
                showDialogBelumPencairan();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showMessageError(message);
            }
        });

        // This request runs alongside the history request, and its outcome never touches the list
        // or the error panel. Both requests call hideProgressDialog when they answer.
        LoanInfoBakiDebetReq loanInfoBakiDebetReq = new LoanInfoBakiDebetReq();
        loanInfoBakiDebetReq.setNo_rekening(noRekening);
        loanInfoBakiDebetReq.setTgl_trans(tglTrans);
        LoanRepo.getNasabahBakiDebet(loanInfoBakiDebetReq, new Callbacks.Handler<LoanInfoBakiDebetRes>() {
            @Override
            public void onSuccess(LoanInfoBakiDebetRes response) {
                hideProgressDialog();
                // Only the first element of the data list is read, and the numeric balance is
                // turned into a string before Func.currency formats it.
                LoanInfoBakiDebetRes.Data dataBakiDebet = response.getData().get(0);
                tv_baki_debet.setText(Func.currency(String.valueOf(dataBakiDebet.getBaki_debet())));
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // Failure and error both fall back to the same fixed zero text.
                tv_baki_debet.setText("0,00");
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                tv_baki_debet.setText("0,00");
            }
        });
    }

    private void showDetailAkunPinjaman(LoanCreditHistoryRes response) {
        hideMessageError();
        rv_detail_akun_pinjaman.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are made on each success, so a retry replaces the old
        // list rather than adding to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_detail_akun_pinjaman.setLayoutManager(layoutManager);

        DetailAkunPinjamanAdapter adapter = new DetailAkunPinjamanAdapter(response.getData());
        rv_detail_akun_pinjaman.setAdapter(adapter);
    }

    private void showProgress() {
        // Clearing the error panel here stops an old message from staying on screen while a retry
        // loads.
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Detail Akun Pinjaman", "Silakan Tunggu...");
    }

    private void showMessageError(String message) {
        // An error and the list never show together.
        hideListPinjaman();
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }

    private void showDialogBelumPencairan() {
        // The dialog reuses the shared warning layout and swaps in its own icon, message and
        // button text.
        final Dialog dialog = new Dialog(DetailAkunPinjamanActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.setCancelable(true);

        // These params copy the dialog window's current attributes, so only the size changes to
        // wrap content. They are applied after show at the end of the method.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final Button btnClose = dialog.findViewById(R.id.bt_close_dialog_warn);
        final ImageView iconImage = dialog.findViewById(R.id.icon_dlg_warning);
        iconImage.setImageResource(R.drawable.ic_payment_history);
        final TextView contentMessage = dialog.findViewById(R.id.content_dlg_warning);
        contentMessage.setText("Harap lakukan pencairan terlebih dahulu");
        btnClose.setText("Klik disini untuk melihat status");
        // Both the button and a cancel (back press or outside touch, since the dialog is
        // cancelable) add a new HistoryPinjamanFragment on top of android.R.id.content. Because it
        // uses add rather than replace, this activity's views stay underneath.
        dialog.findViewById(R.id.bt_close_dialog_warn).setOnClickListener(view -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryPinjamanFragment()).commit();
            dialog.dismiss();
        });
        dialog.setOnCancelListener(dialogInterface -> {
            ll_message_error.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryPinjamanFragment()).commit();
            dialogInterface.dismiss();
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

}
