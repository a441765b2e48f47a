/*
 * Shows a loan account's history as list rows, choosing each row's label, amount, colour and icon
 * from its transaction code. Code "100" is a realisation, "200" a bill built from principal plus
 * interest, and "300" an instalment built from principal plus interest with the fraction dropped.
 * Every row then gets its transaction date.
 */
package com.torvaria.isamba.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.LoanCreditHistoryRes;
import com.torvaria.isamba.utils.Func;

import java.util.List;

public class DetailAkunPinjamanAdapter extends RecyclerView.Adapter<DetailAkunPinjamanAdapter.ViewHolder> {
    private List<LoanCreditHistoryRes.Data> data;

    public DetailAkunPinjamanAdapter(List<LoanCreditHistoryRes.Data> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_akun_pinjaman, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LoanCreditHistoryRes.Data data = this.data.get(position);
        // Bills change the icon and instalments turn it, so each row starts from the plain arrow.
        holder.iv_arrow.setImageResource(R.drawable.ic_arrow_right);
        holder.iv_arrow.setRotation(0);

        // Only these three codes set the label, amount and description; for any other code only
        // the icon reset above and the date below are applied.
        switch (data.getMy_kode_trans()) {
            case "100":
                holder.tv_label_mutasi.setText("Realisasi");
                holder.tv_mutasi.setText(Func.currency(data.getRealisasi()));
                holder.tv_keterangan.setText("Realisasi " + data.getNo_rekening());
                holder.tv_mutasi.setTextColor(Color.parseColor("#7DC242"));
                break;
            case "200":
                holder.tv_label_mutasi.setText("Tagihan");
                // For example, principal "100000" and interest "2500" give 102500.0, passed to
                // Func.currency as "102500.0".
                double tagihan = Double.parseDouble(data.getTagihan_pokok()) + Double.parseDouble(data.getTagihan_bunga());
                holder.tv_mutasi.setText(Func.currency(String.valueOf(tagihan)));
                holder.tv_keterangan.setText("Tagihan " + data.getNo_rekening());
                holder.iv_arrow.setImageResource(R.drawable.ic_bill);
                holder.tv_mutasi.setTextColor(Color.RED);
                break;
            case "300":
                holder.tv_label_mutasi.setText("Angsuran");
                // The cast to int drops the fraction before formatting: 50000.75 plus 1200.50 is
                // 51201.25, becoming 51201 and then "51201.0". Sums beyond the int range are
                // capped at the int limit by the cast.
                String angsuran =
                        Func.currency(String.valueOf((double) (int) (Double.parseDouble(data.getAngsuran_pokok()) + Double.parseDouble(data.getAngsuran_bunga()))));
                holder.tv_mutasi.setText(angsuran);
                holder.tv_keterangan.setText("Angsuran " + data.getNo_rekening());
                holder.tv_mutasi.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_dark));
                // The arrow turns for instalments only; the reset above returns it to 0 for other
                // rows.
                holder.iv_arrow.setRotation(180);
                break;
        }

        holder.tv_tgl_trans.setText(Func.formatdateymdtodmyMinus(data.getTgl_trans()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tgl_trans, tv_label_mutasi, tv_mutasi, tv_keterangan;
        private ImageView iv_arrow;

        public ViewHolder(@NonNull View v) {
            super(v);

            tv_tgl_trans = v.findViewById(R.id.tv_tgl_trans);
            tv_label_mutasi = v.findViewById(R.id.tv_label_mutasi);
            tv_mutasi = v.findViewById(R.id.tv_mutasi);
            tv_keterangan = v.findViewById(R.id.tv_keterangan);
            iv_arrow = v.findViewById(R.id.iv_arrow);
        }
    }
}
