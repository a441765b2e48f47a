/*
 * Shows the logged-in customer's loan history as a list and lets the user open the disbursement
 * form or a loan timeline from a row. After the view is inflated, initialize binds the widgets,
 * reads the customer id from the session and fires the first fetch; the retry text and the refresh
 * icon repeat that fetch. The private visibility helpers switch between loading, list, retry and
 * no-retry states. Each reply calls hideProgress before it picks the final state.
 */
package com.torvaria.isamba.ui.historypinjaman;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.adapter.HistoryTransaksiPinjamanAdapter;
import com.torvaria.isamba.data.model.request.LoanNasabahDebitRecordsReq;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.pencairan.PencairanActivity;
import com.torvaria.isamba.ui.timelinepinjaman.TimelinePinjamanActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

public class HistoryPinjamanFragment extends Fragment {

    private View v;
    private RecyclerView rv_histori_pinjaman;
    /**
     * Only the one-argument constructor sets this; both dialog helpers call showMessageDialog on
     * it.
     */
    private BaseActivity activity;
    private ProgressBar progress_circular;
    private TextView tv_retry, tv_failed_message;
    private ImageView refresh_history_pinjaman, imageView_emoticon;
    /**
     * Read once in initialize, so every retry and refresh sends the same id.
     */
    private String nasabahId;

    /**
     * Leaves activity null; the fragment framework uses a no-argument constructor when it
     * recreates a fragment.
     */
    public HistoryPinjamanFragment(){}

    public HistoryPinjamanFragment(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_history_pinjaman, container, false);
        return v;
    }

    private void initialize(){
        rv_histori_pinjaman = v.findViewById(R.id.rv_histori_pinjaman);
        progress_circular = v.findViewById(R.id.progress_circular);
        tv_retry = v.findViewById(R.id.tv_retry);
        tv_failed_message = v.findViewById(R.id.tv_failed_message);
        refresh_history_pinjaman = v.findViewById(R.id.refresh_history_pinjaman);
        nasabahId = SessionRepo.get("nasabahid").getValue();

        imageView_emoticon = v.findViewById(R.id.iv_emoticon);
        // The warning icon starts hidden; showNoRetry is the only state that makes it visible.
        imageView_emoticon.setVisibility(View.GONE);

        // Sets a baseline state, which getHistoriPinjaman at once replaces with the loading state.
        hideProgress();

        getHistoriPinjaman();
        tv_retry.setOnClickListener(view -> getHistoriPinjaman());
        refresh_history_pinjaman.setOnClickListener(view -> getHistoriPinjaman());
    }

    public void getHistoriPinjaman() {
        showProgress();
        LoanNasabahDebitRecordsReq req = new LoanNasabahDebitRecordsReq();
        req.setNasabah_id(nasabahId);
        LoanRepo.getNasabahDebitRecords(req, new Callbacks.Handler<LoanNasabahDebitRecordsRes>() {
            @Override
            public void onSuccess(LoanNasabahDebitRecordsRes response) {
                hideProgress();
                // hideProgress has just made the list visible. When data is null, showNoRetry
                // hides it again and shows the fixed not-found message with the warning icon. An
                // empty but non-null list still goes to the adapter.
                if (response.getData() != null){
                    showHistoryPinjaman(response.getData());
                    return;
                }showNoRetry("Pengajuan Pinjaman Tidak Ditemukan");
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgress();
                // A failed response is handled like missing data: same fixed message, no retry
                // link, and the response's own message is not shown.
                showNoRetry("Pengajuan Pinjaman Tidak Ditemukan");
            }

            @Override
            public void onError(String message) {
                hideProgress();
                // Only this path offers the retry link, next to the text onError was given.
                showRetry(message);
            }
        });
    }

    private void showHistoryPinjaman(List<LoanNasabahDebitRecordsRes.Data> datas) {
        // A new layout manager and adapter are built on every successful fetch, replacing any list
        // shown before.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_histori_pinjaman.setLayoutManager(manager);
        HistoryTransaksiPinjamanAdapter adapter = new HistoryTransaksiPinjamanAdapter(datas, new HistoryTransaksiPinjamanAdapter.Callback() {

            @Override
            public void onClick(int type, LoanNasabahDebitRecordsRes.Data data) {
                // The type argument is ignored. The status is parsed as an int and only 1 opens
                // the disbursement form, e.g. "1" opens it while "0" or "2" does nothing. A
                // non-numeric status throws NumberFormatException.
                if(Integer.parseInt(data.getStatus()) == 1){
                    callFormPencairan(data);
                }
            }

            @Override
            public void onDetail(String debit_id) {
                // Opens the timeline for the tapped record, keyed by its debit id.
                callTimelinePinjaman(debit_id);
            }
        });
        rv_histori_pinjaman.setAdapter(adapter);
    }

    private void callFormPencairan(LoanNasabahDebitRecordsRes.Data data){
        Intent intent = new Intent(getContext(), PencairanActivity.class);
        // The whole record goes under the key DATA, so the receiving screen must read that same
        // key.
        intent.putExtra("DATA", data);
        startActivity(intent);
    }

    /**
     * Retry dismisses the dialog and fetches again, while Cancel only dismisses. It needs activity
     * from the one-argument constructor.
     */
    public void showMessageTwoCallback(String message){
        MaterialDialog.Builder builder = activity.showMessageDialog(null, message, "Retry", "Cancel");
        builder.onPositive((dialog1, action) -> {
            dialog1.dismiss();
            getHistoriPinjaman();
        });
        builder.onNegative((dialog1, action) -> dialog1.dismiss());
        builder.show();
    }

    public void showMessage(String message){
        MaterialDialog.Builder builder = activity.showMessageDialog(null, message, "OK");
        builder.onPositive((dialog1, action) -> dialog1.dismiss());
        builder.show();
    }

    private void showProgress(){
        // Unlike hideProgress, this also hides the warning icon, so a new fetch clears an earlier
        // no-data state.
        imageView_emoticon.setVisibility(View.GONE);
        progress_circular.setVisibility(View.VISIBLE);
        rv_histori_pinjaman.setVisibility(View.GONE);
        tv_retry.setVisibility(View.GONE);
        tv_failed_message.setVisibility(View.GONE);
    }

    private void hideProgress(){
        progress_circular.setVisibility(View.GONE);
        rv_histori_pinjaman.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.GONE);
        tv_failed_message.setVisibility(View.GONE);
    }

    /**
     * Leaves the warning icon alone; it stays hidden here because showProgress cleared it when the
     * fetch started.
     */
    private void showRetry(String message){
        tv_retry.setVisibility(View.VISIBLE);
        tv_failed_message.setVisibility(View.VISIBLE);
        progress_circular.setVisibility(View.GONE);
        rv_histori_pinjaman.setVisibility(View.GONE);
        tv_failed_message.setText(message);
    }

    private void showNoRetry(String message){
        tv_retry.setVisibility(View.GONE);
        tv_failed_message.setVisibility(View.VISIBLE);
        progress_circular.setVisibility(View.GONE);
        rv_histori_pinjaman.setVisibility(View.GONE);
        tv_failed_message.setText(message);
        imageView_emoticon.setVisibility(View.VISIBLE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
    }

    /**
     * Sends the title and URL under the keys TITLE and URL.
     */
    private void callWebView(String title, String url){
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    private void callTimelinePinjaman(String debitId){
        Intent intent = new Intent(getContext(), TimelinePinjamanActivity.class);
        // The timeline screen receives the id under the key DEBIT_ID.
        intent.putExtra("DEBIT_ID", debitId);
        startActivity(intent);
    }
}
