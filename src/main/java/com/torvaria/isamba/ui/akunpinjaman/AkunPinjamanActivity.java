/*
 * Shows the loan accounts of the customer whose id is stored in the session, as a list. Setup
 * hides both the list and the error panel, then asks LoanRepo for every loan account of that id. A
 * success fills the RecyclerView, and tapping a row opens DetailAkunPinjamanActivity. A failed
 * response opens the NoItemAccount screen instead. An error shows an inline message whose retry
 * text repeats the same request. A progress dialog is shown before each request and hidden in
 * every callback.
 */
package com.torvaria.isamba.ui.akunpinjaman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.AkunPinjamanAdapter;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountAllReq;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountAllRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.detailakunpinjaman.DetailAkunPinjamanActivity;
import com.torvaria.isamba.ui.noitemaccount.NoItemAccount;
import com.torvaria.isamba.utils.Callbacks;

public class AkunPinjamanActivity extends BaseActivity implements View.OnClickListener {


    //Region Variable
    private RecyclerView rv_akun_pinjaman;

    /**
     * The error panel that holds the message and the retry text; showMessageError is the only
     * method that makes it visible.
     */
    private LinearLayout ll_message_error;
    private TextView tv_message_error;
    private TextView tv_message_error_retry;
    //End Region


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_akun_pinjaman);
        initialize();
    }


    private void initialize() {

        rv_akun_pinjaman = findViewById(R.id.rv_akun_pinjaman);

        ll_message_error = findViewById(R.id.ll_message_error);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);

        setToolbarDefaultTitle("Akun Pinjaman");

        tv_message_error_retry.setOnClickListener(this);
        // The toolbar back arrow just closes this screen.
        onNavigationBackDefault(this::finish);

        // Both panels start hidden, so neither shows until a callback decides which one belongs on
        // screen.
        hideMessageError();
        hideListPinjaman();
        getListAkunPinjaman();
}

    //Region OnClick
    @Override
    public void onClick(View v) {


        // Retry reruns the whole request; showProgress hides the old error panel before the new
        // dialog appears.
        if (v.equals(tv_message_error_retry)) {
            getListAkunPinjaman();
        }


    }
    //End Region

    //Region Hide Function

    private void hideMessageError() {
        ll_message_error.setVisibility(View.GONE);
    }

    private void hideListPinjaman() {
        rv_akun_pinjaman.setVisibility(View.GONE);
    }
    //End Region

    // Region Hit Service

    private void getListAkunPinjaman() {
        showProgress();
        LoanNasabahAccountAllReq loanNasabahAccountAllReq = new LoanNasabahAccountAllReq();
        // The request carries only the customer id, read from the session under the key
        // "nasabahid".
        loanNasabahAccountAllReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());

        LoanRepo.getNasabahLoanAccountAll(loanNasabahAccountAllReq, new Callbacks.Handler<LoanNasabahAccountAllRes>() {
            @Override
            public void onSuccess(LoanNasabahAccountAllRes response) {
                // Each of the three callbacks hides the progress dialog first, so the dialog is
                // closed whatever the outcome.
                hideProgressDialog();
                showListAkunPinjaman(response);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // A failed response leads to a separate empty-state screen: the description, the
                // type "pinjaman" and a "fromNewActivity" value of the string "true" go along as
                // extras. finish is not called, so this screen stays in the back stack.
                Intent intent = new Intent(getApplicationContext(), NoItemAccount.class);
                intent.putExtra("NO_ITEM_DESC",  "Tidak ada akun pinjaman yang tersedia \n Ketuk tombol di bawah \n untuk menambahkan akun baru");
                intent.putExtra("NO_ITEM_TYPE",  "pinjaman");
                Bundle b = new Bundle();
                b.putString("fromNewActivity", Boolean.toString(true));
                intent.putExtras(b);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // onError gets only a message string, which goes to the inline panel, where the
                // user can retry.
                showMessageError(message);
            }
        });

    }

    //End Region

    //Region Show Function

    private void showListAkunPinjaman(LoanNasabahAccountAllRes response) {

        hideMessageError();
        rv_akun_pinjaman.setVisibility(View.VISIBLE);
        // A fresh layout manager and adapter are built on each success, so a repeated load
        // replaces the earlier list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_akun_pinjaman.setLayoutManager(layoutManager);
        // The adapter receives the response's data list, and a method reference it calls with the
        // tapped row's item.
        AkunPinjamanAdapter akunPinjamanAdapter = new AkunPinjamanAdapter(response.getData(), this::callDetailAkunPInjamanAll);
        rv_akun_pinjaman.setAdapter(akunPinjamanAdapter);
    }

    private void showProgress() {
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Akun Pinjaman", "Silakan Tunggu...");
    }

    private void showMessageError(String message) {
        // Hiding the list here keeps the list and the error panel from showing at the same time.
        hideListPinjaman();
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }
    //End Region
    private void callDetailAkunPInjaman(LoanNasabahAccountRes.Data response) {
        Intent intent = new Intent(this, DetailAkunPinjamanActivity.class);
        intent.putExtra("DETAIL_AKUN_PINJAMAN", response);
        startActivity(intent);
    }

    /**
     * The tapped item goes to the detail screen under "DETAIL_AKUN_PINJAMAN", the same key
     * callDetailAkunPInjaman uses for a single account.
     */
    private void callDetailAkunPInjamanAll(LoanNasabahAccountAllRes.Data response) {
        Intent intent = new Intent(this, DetailAkunPinjamanActivity.class);
        intent.putExtra("DETAIL_AKUN_PINJAMAN", response);
        startActivity(intent);
    }
}
