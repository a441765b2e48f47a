/*
 * Shows the customer's savings accounts as a list, built the same way as the loan account screen.
 * Setup hides the error panel and the list, then calls NasabahInvestRepo for all savings accounts.
 * A success fills the RecyclerView, and tapping a row opens DetailAkunSimpananActivity. A failed
 * response opens NoItemAccount with the type "simpanan". An error shows an inline message whose
 * retry text sends the request again. Every callback hides the progress dialog that showProgress
 * opened.
 */
package com.torvaria.isamba.ui.akunsimpanan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.AkunSimpananAdapter;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountAllReq;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountAllRes;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.detailakunsimpanan.DetailAkunSimpananActivity;
import com.torvaria.isamba.ui.noitemaccount.NoItemAccount;
import com.torvaria.isamba.utils.Callbacks;

public class AkunSimpananActivity extends BaseActivity implements View.OnClickListener {


    //Region Variable
    private RecyclerView rv_akun_simpanan;

    /**
     * The error panel holding the message and the retry text; only showMessageError makes it
     * visible.
     */
    private LinearLayout ll_message_error;
    private TextView tv_message_error;
    private TextView tv_message_error_retry;
    //End Region


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_akun_simpanan);
        initialize();
    }


    private void initialize() {

        rv_akun_simpanan = findViewById(R.id.rv_akun_simpanan);

        ll_message_error = findViewById(R.id.ll_message_error);
        tv_message_error = findViewById(R.id.tv_message_error);
        tv_message_error_retry = findViewById(R.id.tv_message_error_retry);

        setToolbarDefaultTitle("Akun Simpanan");

        tv_message_error_retry.setOnClickListener(this);
        // The toolbar back arrow closes this screen.
        onNavigationBackDefault(this::finish);

        hideMessageError();
        // hideListSimpanan hides rv_akun_simpanan here. Both panels stay hidden until the request
        // returns.
        hideListSimpanan();
        getListAkunSimpanan();
}

    //Region OnClick
    @Override
    public void onClick(View v) {


        // Retry calls the same loader again; showProgress hides the error panel first.
        if (v.equals(tv_message_error_retry)) {
            getListAkunSimpanan();
        }


    }
    //End Region

    //Region Hide Function

    private void hideMessageError() {
        ll_message_error.setVisibility(View.GONE);
    }

    private void hideListSimpanan() {
        rv_akun_simpanan.setVisibility(View.GONE);
    }
    //End Region

    // Region Hit Service

    private void getListAkunSimpanan() {

        showProgress();
        // The request object is passed on as constructed; no field is set on it here.
        NasabahInvestAccountAllReq nasabahInvestAccountAllReq = new NasabahInvestAccountAllReq();

        //hit Service
        NasabahInvestRepo.getNasabahInvestAccountAll(nasabahInvestAccountAllReq, new Callbacks.Handler<NasabahInvestAccountAllRes>() {
            @Override
            public void onSuccess(NasabahInvestAccountAllRes response) {
                // Every callback closes the progress dialog before anything else, whichever
                // outcome arrives.
                hideProgressDialog();
                showListAkunSimpanan(response);
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgressDialog();
                // A failed response opens the empty-state screen with its description, the type
                // "simpanan" and "fromNewActivity" set to the string "true". This screen is not
                // finished, so back returns to it.
                Intent intent = new Intent(getApplicationContext(), NoItemAccount.class);
                intent.putExtra("NO_ITEM_DESC",  "Tidak ada akun simpanan yang tersedia \n Ketuk tombol di bawah \n untuk menambahkan akun baru");
                intent.putExtra("NO_ITEM_TYPE",  "simpanan");
                Bundle b = new Bundle();
                b.putString("fromNewActivity", Boolean.toString(true));
                intent.putExtras(b);
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // Errors appear inline, where the retry text can reload the list.
                showMessageError(message);
            }
        });

    }

    //End Region

    //Region Show Function

    private void showListAkunSimpanan(NasabahInvestAccountAllRes response) {

        hideMessageError();
        rv_akun_simpanan.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are made on every success, so a reload replaces the old
        // list entirely.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_akun_simpanan.setLayoutManager(layoutManager);
        // The adapter gets the response's data list, and a method reference it calls with the
        // tapped item.
        AkunSimpananAdapter akunSimpananAdapter = new AkunSimpananAdapter(response.getData(), this::callDetailAkunSimpanan);
        rv_akun_simpanan.setAdapter(akunSimpananAdapter);
    }

    private void showProgress() {
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Akun Simpanan", "Silakan Tunggu...");
    }

    private void showMessageError(String message) {
        // Hiding the list keeps only one of the two panels on screen.
        hideListSimpanan();
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }
    //End Region

    private void callDetailAkunSimpanan(NasabahInvestAccountAllRes.Data response) {
        // The tapped item is handed to the detail screen as the extra "DETAIL_AKUN_SIMPANAN".
        Intent intent = new Intent(this, DetailAkunSimpananActivity.class);
        intent.putExtra("DETAIL_AKUN_SIMPANAN", response);
        startActivity(intent);
    }
}
