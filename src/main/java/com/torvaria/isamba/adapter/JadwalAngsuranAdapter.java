/*
 * Shows an installment schedule, one row per record, on the item_jadwal_angsuran layout. Each row
 * sets the date, principal, interest and total strings exactly as the response gives them, with no
 * parsing or number formatting, so any formatting must come from the data. Rows have no click
 * handling, and the item count is the size of the list passed to the constructor.
 */
package com.torvaria.isamba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.LoanGetJadwalAngsuranRes;

import java.util.List;

public class JadwalAngsuranAdapter extends RecyclerView.Adapter<JadwalAngsuranAdapter.ViewHolder> {

    /**
     * Data context
     * */
    private final List<LoanGetJadwalAngsuranRes.Data> data;

    public JadwalAngsuranAdapter(List<LoanGetJadwalAngsuranRes.Data> data) {
        this.data = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tgl_trans;
        private TextView tv_angsuran_pokok;
        private TextView tv_angsuran_bunga;
        private TextView tv_angsuran_total;

        public ViewHolder(View v) {
            super(v);

            tv_tgl_trans            = v.findViewById(R.id.tv_tgl_trans);
            tv_angsuran_pokok       = v.findViewById(R.id.tv_angsuran_pokok);
            tv_angsuran_bunga       = v.findViewById(R.id.tv_angsuran_bunga);
            tv_angsuran_total       = v.findViewById(R.id.tv_angsuran_total);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jadwal_angsuran, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        LoanGetJadwalAngsuranRes.Data data = this.data.get(position);

        // Every field is written on every bind, so a recycled row shows nothing from its previous
        // record.
        holder.tv_tgl_trans.setText(data.getTgl_trans());
        holder.tv_angsuran_pokok.setText(data.getAngsuran_pokok());
        holder.tv_angsuran_bunga.setText(data.getAngsuran_bunga());
        holder.tv_angsuran_total.setText(data.getAngsuran_total());
    }

    @Override
    public int getItemCount() {
        // The list is final but not copied, so the count follows whatever the caller's list holds.
        return data.size();
    }
}
