/*
 * Shows a tracking timeline for one debit record. On creation it reads the debit id from the
 * launching intent's DEBIT_ID extra and sends it in a tracking request through LoanRepo. The
 * returned data fills a vertical RecyclerView through TimelineAdapter. A progress dialog stays up
 * while the request runs and is hidden on the success, failure and error paths before either the
 * list or a message dialog appears.
 */
package com.torvaria.isamba.ui.timelinepinjaman;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.TimelineAdapter;
import com.torvaria.isamba.data.model.request.LoanDebitTrackingReq;
import com.torvaria.isamba.data.model.response.LoanDebitTrackingRes;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

public class TimelinePinjamanActivity extends BaseActivity {

    private RecyclerView rv_timeline_pinjaman;
    /**
     * Starts empty and is replaced in getDebitId by the intent extra, which is null when the
     * launching intent carries no DEBIT_ID.
     */
    private String debitId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_pinjaman);
        initialize();
    }

    private void initialize(){
        rv_timeline_pinjaman = findViewById(R.id.rv_timeline_pinjaman);
        setToolbarDefaultTitle("Timeline Pinjaman");
        onNavigationBackDefault(this::finish);

        // Must run before getTimelinePinjaman, because the request copies debitId when it is
        // built.
        getDebitId();
        getTimelinePinjaman();
    }

    private void getDebitId(){
        this.debitId = getIntent().getStringExtra("DEBIT_ID");
    }

    private void showMessage(String message) {
        // One-button dialog whose OK only dismisses it, leaving the user on this screen.
        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
        builder.onPositive((dialog,  action) -> dialog.dismiss());
        builder.show();
    }

    private void getTimelinePinjaman(){
        showProgressDialog("Timeline", "Silakan Tunggu...");
        LoanDebitTrackingReq req = new LoanDebitTrackingReq();
        req.setDebitId(this.debitId);

        // Each callback hides the progress dialog before showing anything else, so the spinner is
        // cleared whichever path the call takes.
        LoanRepo.getDebitTracking(req, new Callbacks.Handler<LoanDebitTrackingRes>() {
            @Override
            public void onSuccess(LoanDebitTrackingRes response) {
                hideProgressDialog();
                showTimeline(response);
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

    private void showTimeline(LoanDebitTrackingRes response) {
        // The layout manager and adapter are built from each successful response, so a second call
        // would replace the list rather than append to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_timeline_pinjaman.setLayoutManager(linearLayoutManager);
        TimelineAdapter adapter = new TimelineAdapter(response.getData());
        rv_timeline_pinjaman.setAdapter(adapter);
    }

}
