/*
 * Binds time-deposit records to the same item_transaction card used for loans. Every record gets
 * its transaction date, id and amount. The status then chooses one of four layouts: status 0
 * processing, 1 approved, 2 active, and any other value closed. For statuses 1 and 2, the due date
 * is computed by adding the record's jkw months to the transaction date, and the monthly interest
 * and tax row is shown. Status 1 also shows a shortcut button that opens
 * PembayaranSimpananActivity. A tap on the whole card hands the record to the optional Callback.
 */
package com.torvaria.isamba.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.NasabahInvestRecordsRes;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.ui.pembayaran.simpanan.PembayaranSimpananActivity;
import com.torvaria.isamba.utils.Func;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

public class HistoryTransaksiSimpananAdapter extends RecyclerView.Adapter<HistoryTransaksiSimpananAdapter.ViewHolder> {

    /**
     * Receives the record of a tapped card. The adapter checks it for null, so passing no callback
     * only disables card taps.
     */
    public interface Callback {
        void onClick(NasabahInvestRecordsRes.Data invest);
    }

    private Callback callback;

    /**
     * Data context
     * */
    private List<NasabahInvestRecordsRes.Data> data;

    public HistoryTransaksiSimpananAdapter(List<NasabahInvestRecordsRes.Data> data, Callback callback) {
        this.data = data;
        this.callback = callback;
    }

    /**
     * Caches the card views this adapter fills, including the interest and tax row that only
     * statuses 1 and 2 show.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tag;
        private TextView tv_money;
        private TextView tv_id;
        private TextView tv_fee;
        private TextView tv_time;
        private TextView tv_status;
        private TextView tv_label_jt;
        private TextView tv_jatuh_tempo;
        private TextView tv_bunga_per_bulan;
        private TextView tv_pajak_per_bulan;
        private LinearLayout llInfoBungaPajak;
        private Button btn_shortcut_pay;

        public ViewHolder(View v) {
            super(v);
            tv_tag                  = v.findViewById(R.id.tv_tag);
            tv_money                = v.findViewById(R.id.tv_money);
            tv_id                   = v.findViewById(R.id.tv_id);
            tv_fee                  = v.findViewById(R.id.tv_fee);
            tv_time                 = v.findViewById(R.id.tv_time);
            tv_status               = v.findViewById(R.id.tv_status);
            tv_label_jt             = v.findViewById(R.id.tv_label_jt);
            tv_jatuh_tempo          = v.findViewById(R.id.tv_jatuh_tempo);
            tv_bunga_per_bulan      = v.findViewById(R.id.tv_bunga_per_bulan);
            tv_pajak_per_bulan      = v.findViewById(R.id.tv_pajak_per_bulan);
            llInfoBungaPajak        = v.findViewById(R.id.ll_info_bunga_pajak);
            btn_shortcut_pay        = v.findViewById(R.id.btn_shortcut_pay);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same layout as the loan history adapter, so both lists share one card design.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * SneakyThrows lets the checked ParseException from DateFormat.parse escape binding, so a
     * malformed transaction date throws out of onBindViewHolder.
     */
    @SneakyThrows
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        NasabahInvestRecordsRes.Data data = this.data.get(position);
        holder.tv_tag.setText("Simpanan Berjangka");

        String tglTrans = data.getTgl_trans();

        // Only the transaction date is parsed. The due date is derived from it rather than read
        // from the record.
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        DateFormat return_ = new SimpleDateFormat("dd-MM-yyyy");

        Date parsedTglTrans = null;

        parsedTglTrans = f.parse(tglTrans);

        holder.tv_time.setText(return_.format(parsedTglTrans));
        holder.tv_id.setText("#" + data.getInvest_id());
        // A non-numeric nominal throws NumberFormatException.
        double d_money = Double.parseDouble(data.getNominal());
        holder.tv_money.setText("Rp " + Func.formatPrice(d_money, false));

        // A non-numeric status throws NumberFormatException before any branch runs.
        int status = Integer.parseInt(data.getStatus());
        // Pending and closed records hide the due-date label; the others show it again.
        holder.tv_label_jt.setVisibility(View.VISIBLE);

        // Each branch sets the status text, colour, underline, interest row and shortcut button
        // visibility itself, so a recycled holder does not keep those from its previous record.
        if (status == 0) {

            holder.tv_status.setText("Pengajuan Sedang Diproses");
            holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.orange_dark));
            holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.tv_label_jt.setVisibility(View.GONE);
            holder.tv_fee.setText(data.getJkw() + " Bulan");

            holder.llInfoBungaPajak.setVisibility(View.GONE);
            holder.btn_shortcut_pay.setVisibility(View.GONE);

        } else if (status == 1) {

            String stringBungaPerBulan = data.getBunga_per_bulan();
            String stringPajakPerBulan = data.getPajak_per_bulan();

            // Interest and tax are passed to Func.currency as strings, unlike the nominal, which
            // is parsed first.
            stringBungaPerBulan = Func.currency(stringBungaPerBulan);
            stringPajakPerBulan = Func.currency(stringPajakPerBulan);

            holder.llInfoBungaPajak.setVisibility(View.VISIBLE);

            // Calendar.add moves the month and clamps the day when the target month is shorter.
            // For example, the 31st plus one month lands on the last day of a 30-day month. Adding
            // 12 months keeps the same day one year later.
            Calendar c = Calendar.getInstance();
            c.setTime(parsedTglTrans);
            // jkw is added as a number of months, so it must parse as an integer here, even though
            // elsewhere it is only shown as text with " Bulan".
            c.add(Calendar.MONTH, Integer.parseInt(data.getJkw()));
            Date dDueDate = c.getTime();

            DateFormat dfDueDate = new SimpleDateFormat("dd-MM-yyyy");
            String tglJatuhTempo = dfDueDate.format(dDueDate);

            holder.tv_status.setText("Simpanan Berjangka Disetujui");
            holder.tv_jatuh_tempo.setText(tglJatuhTempo);
            holder.tv_fee.setText(data.getJkw() + " Bulan");
            holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.green));
            holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.tv_bunga_per_bulan.setText(stringBungaPerBulan);
            holder.tv_pajak_per_bulan.setText(stringPajakPerBulan);

            // The Intent carries no extras, so the payment screen receives nothing about this
            // record.
            holder.btn_shortcut_pay.setVisibility(View.VISIBLE);
            holder.btn_shortcut_pay.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), PembayaranSimpananActivity.class);
                view.getContext().startActivity(intent);
            });

        } else if (status == 2) {

            String stringBungaPerBulan = data.getBunga_per_bulan();
            String stringPajakPerBulan = data.getPajak_per_bulan();

            stringBungaPerBulan = Func.currency(stringBungaPerBulan);
            stringPajakPerBulan = Func.currency(stringPajakPerBulan);

            holder.llInfoBungaPajak.setVisibility(View.VISIBLE);

            Calendar c = Calendar.getInstance();
            c.setTime(parsedTglTrans);
            c.add(Calendar.MONTH, Integer.parseInt(data.getJkw()));
            Date dDueDate = c.getTime();

            DateFormat dfDueDate = new SimpleDateFormat("dd-MM-yyyy");
            String tglJatuhTempo = dfDueDate.format(dDueDate);

            holder.tv_status.setText("Simpanan Berjangka Aktif");
            holder.tv_jatuh_tempo.setText(tglJatuhTempo);
            holder.tv_fee.setText(data.getJkw() + " Bulan");
            holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.green));
            holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.tv_bunga_per_bulan.setText(stringBungaPerBulan);
            holder.tv_pajak_per_bulan.setText(stringPajakPerBulan);

            holder.btn_shortcut_pay.setVisibility(View.GONE);

        } else {

            holder.tv_status.setText("Simpanan Berjangka Tutup");
            holder.tv_label_jt.setVisibility(View.GONE);
            holder.tv_fee.setText(data.getJkw() + " Bulan");
            holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.red));
            holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.llInfoBungaPajak.setVisibility(View.GONE);
            holder.btn_shortcut_pay.setVisibility(View.GONE);
        }

        // Replaces the card listener on every bind, so a tap always reports the record currently
        // bound to this position.
        holder.itemView.setOnClickListener(view -> {
            if (callback != null) callback.onClick(data);
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list, which must be non-null.
        return data.size();
    }
}
