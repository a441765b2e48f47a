/*
 * Shows a savings account statement as list rows, one Data item per row. A row whose deposit is
 * above zero is shown as a green "+" deposit with the arrow at 0 degrees. Otherwise a row whose
 * withdrawal is above zero is shown as a red "-" withdrawal with the arrow turned 180 degrees.
 * Each row's date is set first, whichever case applies.
 */
package com.torvaria.isamba.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.NasabahInvestRekeningKoranRes;
import com.torvaria.isamba.utils.Func;

import java.util.List;

public class DetailAkunSimpananAdapter extends RecyclerView.Adapter<DetailAkunSimpananAdapter.ViewHolder> {
    private Activity activity;
    private List<NasabahInvestRekeningKoranRes.Data> data;

    public DetailAkunSimpananAdapter(Activity activity, List<NasabahInvestRekeningKoranRes.Data> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_akun_simpanan, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NasabahInvestRekeningKoranRes.Data data = this.data.get(position);

        holder.tv_tgl_trans.setText(Func.formatdateymdtodmyMinus(data.getTgl_trans()));

        // Deposit is checked first, so a row with both amounts above zero shows only the deposit.
        if (Double.parseDouble(data.getSetoran()) > 0) {
            holder.tv_label_mutasi.setText("Setoran");
            holder.tv_mutasi.setText("+" + Func.currency(data.getSetoran()));
            holder.tv_mutasi.setTextColor(Color.parseColor("#7DC242"));
            // The rotation is set in both branches because holders are reused across rows.
            holder.iv_arrow.setRotation(0);
            holder.tv_keterangan.setText("Setoran No Rekening " + data.getNo_rekening());
        } else {
            // When neither amount is above zero, only the date is set for the row.
            if (Double.parseDouble(data.getPenarikan()) > 0) {
                holder.tv_label_mutasi.setText("Penarikan");
                holder.tv_mutasi.setText("-" + Func.currency(data.getPenarikan()));
                holder.tv_mutasi.setTextColor(Color.RED);
                holder.iv_arrow.setRotation(180);
                holder.tv_keterangan.setText("Penarikan No Rekening " + data.getNo_rekening());
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tgl_trans, tv_keterangan, tv_mutasi, tv_label_mutasi;
        private ImageView iv_arrow;

        public ViewHolder(@NonNull View v) {
            super(v);

            tv_tgl_trans = v.findViewById(R.id.tv_tgl_trans);
            tv_keterangan = v.findViewById(R.id.tv_keterangan);
            tv_mutasi = v.findViewById(R.id.tv_mutasi);
            tv_label_mutasi = v.findViewById(R.id.tv_label_mutasi);
            iv_arrow = v.findViewById(R.id.iv_arrow);
        }
    }
}
