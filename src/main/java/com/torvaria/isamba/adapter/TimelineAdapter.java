package com.torvaria.isamba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.LoanDebitTrackingRes;

import java.util.List;

/**
 * Lists the tracking events of one loan: date and time, then the event text, shown as received.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    private final List<LoanDebitTrackingRes.Data> data;

    /**
     * The list may be null when the response has no "data"; the adapter then shows no rows.
     */
    public TimelineAdapter(List<LoanDebitTrackingRes.Data> data) {
        this.data = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tgl_trans;
        private TextView tv_deskripsi;

        public ViewHolder(View v) {
            super(v);

            tv_tgl_trans    = v.findViewById(R.id.tv_tgl_trans);
            tv_deskripsi    = v.findViewById(R.id.tv_deskripsi);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        LoanDebitTrackingRes.Data data = this.data.get(position);

        holder.tv_tgl_trans.setText(data.getTgl_trans() + " " + data.getJam_trans());
        holder.tv_deskripsi.setText(data.getDeskripsi());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
