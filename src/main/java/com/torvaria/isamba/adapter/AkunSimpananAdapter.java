/*
 * Shows a customer's savings accounts as list rows, one Data item per row. Each row shows product
 * code and description, account number, name, rate, register date and a coloured status. Items
 * whose kode_jenis is "20" also show a maturity date and a monthly deposit, which other items
 * hide. Tapping the detail button hands the row's item to the callback.
 */
package com.torvaria.isamba.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountAllRes;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.List;

public class AkunSimpananAdapter extends RecyclerView.Adapter<AkunSimpananAdapter.ViewHolder> {
    private List<NasabahInvestAccountAllRes.Data> data;
    private Callbacks.Adapter<NasabahInvestAccountAllRes.Data> callback;

    public AkunSimpananAdapter(List<NasabahInvestAccountAllRes.Data> data,
                               Callbacks.Adapter<NasabahInvestAccountAllRes.Data> callback) {
        this.data = data;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_akun_simpanan, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NasabahInvestAccountAllRes.Data data = this.data.get(position);

        holder.tv_ai_id.setText(data.getKode_produk() + " - " + data.getDeskripsi_produk());
        holder.tv_no_rekening.setText(data.getNo_rekening());
        holder.tv_nama_nasabah.setText(data.getNama_nasabah());
        // Every ".00" is removed, so "5.00" shows "5%" while "5.50" stays "5.50%".
        holder.tv_ai_sukubunga.setText(data.getSuku_bunga().replace(".00", "") + "%");
        holder.tv_ai_tgl_trans.setText(Func.formatdateymdtodmyMinus(data.getTgl_register()));

        // Both branches set all four views' visibility, so a recycled row never keeps the fields
        // of the other account kind.
        if (data.getKode_jenis().equals("20")) {
            holder.tv_ai_tgljt.setVisibility(View.VISIBLE);
            holder.tv_label_tgl_jt.setVisibility(View.VISIBLE);

            holder.tv_label_setoran_per_bln.setVisibility(View.VISIBLE);
            holder.tv_ai_setoran.setVisibility(View.VISIBLE);

            // An empty maturity date shows "-" instead of being formatted.
            if (!data.getTgl_jt().equals(""))
                holder.tv_ai_tgljt.setText(Func.formatdateymdtodmyMinus(data.getTgl_jt()));
            else
                holder.tv_ai_tgljt.setText("-");

            // An empty monthly deposit shows as "Rp -".
            String total_setoran_per_bln = data.getSetoran_per_bln().equals("") ? "-" :
                    Func.currency(data.getSetoran_per_bln());

            holder.tv_ai_setoran.setText("Rp " + total_setoran_per_bln);
        } else {
            holder.tv_ai_tgljt.setVisibility(View.GONE);
            holder.tv_label_tgl_jt.setVisibility(View.GONE);

            holder.tv_label_setoran_per_bln.setVisibility(View.GONE);
            holder.tv_ai_setoran.setVisibility(View.GONE);
        }

        // Status "1" shows "Aktif", "0" shows "Belum Aktif", and any other value shows "Tutup";
        // status does not change which fields are visible.
        switch (data.getStatus()) {
            case "1":
                holder.tv_status_rekening.setTextColor(Color.parseColor("#48D94F"));
                holder.tv_status_rekening.setText("Aktif");
                break;
            case "0":
                holder.tv_status_rekening.setTextColor(Color.parseColor("#6F747F"));
                holder.tv_status_rekening.setText("Belum Aktif");
                break;
            default:
                holder.tv_status_rekening.setTextColor(Color.parseColor("#A4050F"));
                holder.tv_status_rekening.setText("Tutup");
                break;
        }

        // Reset on every bind so the listener captures this row's current item.
        holder.btn_ai_detail.setOnClickListener(view -> callback.onCLick(data));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_ai_id, tv_no_rekening, tv_nama_nasabah, tv_ai_setoran, tv_label_setoran_per_bln,
                tv_ai_sukubunga,
                tv_ai_tgl_trans, tv_label_tgl_jt, tv_ai_tgljt, tv_status_rekening;
        private Button btn_ai_detail;

        public ViewHolder(@NonNull View v) {
            super(v);

            tv_ai_id = v.findViewById(R.id.tv_ai_id);
            tv_no_rekening = v.findViewById(R.id.tv_no_rekening);
            tv_nama_nasabah = v.findViewById(R.id.tv_nama_nasabah);
            tv_ai_setoran = v.findViewById(R.id.tv_ai_setoran);
            tv_label_setoran_per_bln = v.findViewById(R.id.tv_label_setoran_per_bln);
            tv_ai_sukubunga = v.findViewById(R.id.tv_ai_sukubunga);
            tv_ai_tgl_trans = v.findViewById(R.id.tv_ai_tgl_trans);
            tv_label_tgl_jt = v.findViewById(R.id.tv_label_tgl_jt);
            tv_ai_tgljt = v.findViewById(R.id.tv_ai_tgljt);
            tv_status_rekening = v.findViewById(R.id.tv_status_rekening);
            btn_ai_detail = v.findViewById(R.id.btn_ai_detail);
        }
    }
}
