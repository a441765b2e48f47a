/*
 * Shows a customer's loan accounts as list rows, filling each row from one Data item and then
 * asking LoanRepo for that loan's penalty. The request is sent with the overdue days, account
 * number and today's date, and its reply is written into the penalty field only if the row still
 * shows the same item. The holder's itemView tag carries that item, set before the request so the
 * callbacks can compare it. Tapping a row's detail button hands its item to the callback.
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
import com.torvaria.isamba.data.model.request.LoanCreditPenaltyReq;
import com.torvaria.isamba.data.model.response.LoanCreditPenaltyRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountAllRes;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AkunPinjamanAdapter extends RecyclerView.Adapter<AkunPinjamanAdapter.ViewHolder> {
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller's later changes show once the adapter is notified.
     */
    private List<LoanNasabahAccountAllRes.Data> data;
    /**
     * Receives the bound item when a row's detail button is tapped.
     */
    private Callbacks.Adapter<LoanNasabahAccountAllRes.Data> callback;

    public AkunPinjamanAdapter(List<LoanNasabahAccountAllRes.Data> data,
                               Callbacks.Adapter<LoanNasabahAccountAllRes.Data> callback) {
        this.data = data;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_akun_pinjaman, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LoanNasabahAccountAllRes.Data data = this.data.get(position);

        holder.tv_al_id.setText(data.getNasabah_id());
        holder.tv_no_rekening.setText(data.getNo_rekening());
        // The callbacks below compare this tag by reference, so a row rebound to another loan
        // before the reply arrives ignores the stale reply.
        holder.itemView.setTag(data);

        // Only a paid-off loan hides these, so a recycled row shows them again first.
        holder.tv_denda_penalty.setVisibility(View.VISIBLE);
        holder.tv_label_penalty.setVisibility(View.VISIBLE);
        holder.tv_hari_menunggak.setVisibility(View.VISIBLE);
        holder.tv_label_hari_menunggak.setVisibility(View.VISIBLE);

        // Status is compared as a string: "0" shows "Tidak Aktif", "1" shows "Aktif", and any
        // other value is treated as paid off, which also hides the penalty and overdue fields.
        switch (data.getStatus()) {
            case "0":
                holder.tv_status_rekening.setTextColor(Color.parseColor("#DA2D35"));
                holder.tv_status_rekening.setText("Tidak Aktif");
                break;
            case "1":
                holder.tv_status_rekening.setTextColor(Color.parseColor("#05DB04"));
                holder.tv_status_rekening.setText("Aktif");
                break;
            default:
                holder.tv_status_rekening.setTextColor(Color.parseColor("#202731"));
                holder.tv_status_rekening.setText("Lunas");

                holder.tv_denda_penalty.setVisibility(View.GONE);
                holder.tv_label_penalty.setVisibility(View.GONE);

                holder.tv_hari_menunggak.setVisibility(View.GONE);
                holder.tv_label_hari_menunggak.setVisibility(View.GONE);

                break;
        }

        holder.tv_nama_nasabah.setText(data.getNama_nasabah());
        holder.tv_al_tgl_trans.setText(Func.formatdateymdtodmyMinus(data.getTgl_realisasi()));
        holder.tv_al_tgl_jatuh_tempo.setText(Func.formatdateymdtodmyMinus(data.getTgl_jatuh_tempo()));

        // For example, 12 overdue days shows "12 Hari".
        holder.tv_hari_menunggak.setText(data.getHari_menunggak() + " " + "Hari");

        // The loan amount arrives as text, is parsed to a double and formatted by Func.formatPrice
        // before the "Rp " prefix is added.
        String my_jml_pokok = Func.formatPrice(Double.parseDouble(data.getJml_pinjaman()), true);
        holder.tv_al_total_pinjaman.setText("Rp " + my_jml_pokok);

        Date dt = Calendar.getInstance().getTime();
        // Today's date as eight digits, year then month then day, which is the form the penalty
        // request takes.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        LoanCreditPenaltyReq req = new LoanCreditPenaltyReq();
        req.setHari_menunggak_jt(data.getHari_menunggak());
        req.setNo_rekening(data.getNo_rekening());
        req.setTgl_trans(df.format(dt));

        // A new request goes out on every bind, so each scroll that brings a row back on screen
        // asks again.
        LoanRepo.getCreditPenalty(req, new Callbacks.Handler<LoanCreditPenaltyRes>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoanCreditPenaltyRes response) {
                // A reply for a loan the row no longer shows is dropped.
                if (holder.itemView.getTag() != data) return;
                // Only the first entry of the reply's data list is read.
                final LoanCreditPenaltyRes.Data penalty = response.getData().get(0);
                holder.tv_denda_penalty.setText(Func.currency(penalty.getDenda()));
            }

            @Override
            public void onFailed(BaseResponse response) {
                if (holder.itemView.getTag() != data) return;
                // Failure and error both show "0,00", the same as no penalty.
                holder.tv_denda_penalty.setText("0,00");
            }

            @Override
            public void onError(String errCause) {
                if (holder.itemView.getTag() != data) return;
                holder.tv_denda_penalty.setText("0,00");
            }
        });

        // Set again on every bind so the listener captures the item now in this row rather than
        // one from an earlier bind.
        holder.btn_al_detail.setOnClickListener(view -> callback.onCLick(data));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_al_id, tv_no_rekening, tv_status_rekening, tv_nama_nasabah, tv_hari_menunggak,
                tv_al_total_pinjaman, tv_al_tgl_trans, tv_al_tgl_jatuh_tempo, tv_denda_penalty,
                tv_label_penalty, tv_label_hari_menunggak;
        private Button btn_al_detail;

        public ViewHolder(@NonNull View v) {
            super(v);

            tv_al_id = v.findViewById(R.id.tv_al_id);
            tv_no_rekening = v.findViewById(R.id.tv_no_rekening);
            tv_status_rekening = v.findViewById(R.id.tv_status_rekening);
            tv_nama_nasabah = v.findViewById(R.id.tv_nama_nasabah);
            tv_hari_menunggak = v.findViewById(R.id.tv_hari_menunggak);
            tv_al_total_pinjaman = v.findViewById(R.id.tv_al_total_pinjaman);
            tv_al_tgl_trans = v.findViewById(R.id.tv_al_tgl_trans);
            tv_al_tgl_jatuh_tempo = v.findViewById(R.id.tv_al_tgl_jatuh_tempo);
            tv_denda_penalty = v.findViewById(R.id.tv_denda_penalty);
            tv_label_penalty = v.findViewById(R.id.tv_label_penalty);
            tv_label_hari_menunggak = v.findViewById(R.id.tv_label_hari_menunggak);
            btn_al_detail = v.findViewById(R.id.btn_al_detail);
        }
    }
}
