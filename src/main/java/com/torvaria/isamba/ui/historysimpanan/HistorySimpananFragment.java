/*
 * Lists the customer's savings records fetched from the invest repository. Once the view is
 * inflated, initialize binds the widgets and starts the first fetch, and the retry text and
 * refresh icon repeat it. Visibility helpers switch between loading, list, retry and no-retry
 * states. Each reply calls hideProgress first, which also clears the warning icon, before it picks
 * the final state. The dialog helpers rely on the BaseActivity passed to the one-argument
 * constructor.
 */
package com.torvaria.isamba.ui.historysimpanan;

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
import com.torvaria.isamba.adapter.HistoryTransaksiSimpananAdapter;
import com.torvaria.isamba.data.model.request.NasabahInvestRecordsReq;
import com.torvaria.isamba.data.model.response.NasabahInvestRecordsRes;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

public class HistorySimpananFragment extends Fragment {

    private View v;
    private RecyclerView rv_histori_simpanan;
    private BaseActivity activity;
    private ProgressBar progress_circular;
    private TextView tv_retry, tv_failed_message;
    private ImageView refresh_history_simpanan, imageView_emoticon;

    /**
     * Leaves activity null, so an instance built this way has no activity for showMessage or
     * showMessageTwoCallback to use.
     */
    public HistorySimpananFragment(){}

    public HistorySimpananFragment(BaseActivity activity){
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
        v = inflater.inflate(R.layout.fragment_history_simpanan, container, false);
        return v;
    }

    private void initialize(){
        rv_histori_simpanan = v.findViewById(R.id.rv_histori_simpanan);
        progress_circular = v.findViewById(R.id.progress_circular);
        tv_retry = v.findViewById(R.id.tv_retry);
        tv_failed_message = v.findViewById(R.id.tv_failed_message);
        // The refresh icon is only bound to a click listener; none of the state helpers change its
        // visibility.
        refresh_history_simpanan = v.findViewById(R.id.refresh_history_simpanan);

        imageView_emoticon = v.findViewById(R.id.iv_emoticon);
        imageView_emoticon.setVisibility(View.GONE);

        // Sets a baseline state, which getHistoriSimpanan at once replaces with the loading state.
        hideProgress();

        getHistoriSimpanan();
        tv_retry.setOnClickListener(view -> getHistoriSimpanan());
        refresh_history_simpanan.setOnClickListener(view -> getHistoriSimpanan());
    }

    private void getHistoriSimpanan(){
        showProgress();
        // No field is set here: the request reads the customer id from the session itself.
        NasabahInvestRecordsReq req = new NasabahInvestRecordsReq();
        NasabahInvestRepo.getNasabahInvestRecords(req, new Callbacks.Handler<NasabahInvestRecordsRes>() {
            @Override
            public void onSuccess(NasabahInvestRecordsRes response) {
                hideProgress();
                // hideProgress made the list visible. An empty but non-null list still reaches the
                // adapter and shows as an empty list, while null data swaps the list for the
                // not-found text with retry.
                if (response.getData() != null){
                    showHistorySimpanan(response.getData());
                } else showRetry("Data Simpanan Tidak Ditemukan");
            }

            @Override
            public void onFailed(BaseResponse response) {
                hideProgress();
                // A failed response shows a fixed message without retry. Only null data and
                // onError offer the retry link.
                showMessageNoRetry("Pengajuan Simpanan Tidak Ditemukan");
            }

            @Override
            public void onError(String message) {
                hideProgress();
                // Shows the text onError received, with the retry link below it.
                showRetry(message);
            }
        });
    }

    private void showHistorySimpanan(List<NasabahInvestRecordsRes.Data> datas) {
        // A new layout manager and adapter are built on every successful fetch, replacing any list
        // shown before.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_histori_simpanan.setLayoutManager(manager);
        HistoryTransaksiSimpananAdapter adapter = new HistoryTransaksiSimpananAdapter(datas, data -> {

        });
        rv_histori_simpanan.setAdapter(adapter);
    }

    /**
     * Retry dismisses the dialog and fetches again, while Cancel only dismisses.
     */
    public void showMessageTwoCallback(String message){
        MaterialDialog.Builder builder = activity.showMessageDialog(null, message, "Retry", "Cancel");
        builder.onPositive((dialog1, action) -> {
            dialog1.dismiss();
            getHistoriSimpanan();
        });
        builder.onNegative((dialog1, action) -> dialog1.dismiss());
        builder.show();
    }

    /**
     * A single OK button that only dismisses the dialog.
     */
    public void showMessage(String message){
        MaterialDialog.Builder builder = activity.showMessageDialog(null, message, "OK");
        builder.onPositive((dialog1, action) -> dialog1.dismiss());
        builder.show();
    }

    private void showProgress(){
        // Does not touch the warning icon, so an icon left by an earlier failure stays visible
        // under the spinner until the reply's hideProgress clears it.
        progress_circular.setVisibility(View.VISIBLE);
        rv_histori_simpanan.setVisibility(View.GONE);
        tv_retry.setVisibility(View.GONE);
        tv_failed_message.setVisibility(View.GONE);
    }

    private void hideProgress(){
        progress_circular.setVisibility(View.GONE);
        rv_histori_simpanan.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.GONE);
        tv_failed_message.setVisibility(View.GONE);
        // Because this runs before every final state, showRetry, which never sets the icon, always
        // ends with it hidden.
        imageView_emoticon.setVisibility(View.GONE);
    }

    private void showRetry(String message){
        tv_failed_message.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.VISIBLE);
        progress_circular.setVisibility(View.GONE);
        rv_histori_simpanan.setVisibility(View.GONE);
        tv_failed_message.setText(message);
    }

    /**
     * The only state that shows the warning icon. Its visibility lasts until the next reply
     * reaches hideProgress.
     */
    private void showMessageNoRetry(String message){
        tv_failed_message.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.GONE);
        progress_circular.setVisibility(View.GONE);
        rv_histori_simpanan.setVisibility(View.GONE);
        tv_failed_message.setText(message);
        imageView_emoticon.setVisibility(View.VISIBLE);
        imageView_emoticon.setImageResource(R.drawable.ic_warning);
    }
}
