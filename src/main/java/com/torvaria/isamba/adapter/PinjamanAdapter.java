/*
 * Lists loan products, one card each, using item_pinjaman. A card shows the product title, the
 * tenor with its unit label, the admin fee, and an income figure computed as the plafond
 * multiplied by the suku_bunga percentage. Tapping the card's button hands the product record to a
 * Callbacks.Adapter.
 */
package com.torvaria.isamba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import java.util.List;

public class PinjamanAdapter extends RecyclerView.Adapter<PinjamanAdapter.ViewHolder> {

    private List<MainDebitStyleRes.Data> data;

    /**
     * Invoked from the button listener without a null check, so it must be set before a button is
     * tapped.
     */
    private Callbacks.Adapter<MainDebitStyleRes.Data> callback;

    public PinjamanAdapter (List<MainDebitStyleRes.Data> data, Callbacks.Adapter<MainDebitStyleRes.Data> callback) {
        this.data = data;
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_money;
        private TextView tv_tenor;
        private TextView tv_return_rate;
        private TextView tv_interest;

        private Button btn_pinjaman;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_money                = itemView.findViewById(R.id.tv_money);
            tv_tenor                = itemView.findViewById(R.id.tv_tenor);
            tv_return_rate          = itemView.findViewById(R.id.tv_return_rate);
            tv_interest             = itemView.findViewById(R.id.tv_interest);

            btn_pinjaman            = itemView.findViewById(R.id.btn_pinjaman);
        }
    }

    @NonNull
    @Override
    public PinjamanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinjaman, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull PinjamanAdapter.ViewHolder holder, int position) {

        MainDebitStyleRes.Data data = this.data.get(position);

        holder.tv_money.setText(data.getJudul());
        holder.tv_tenor.setText("Tenor : " + data.getJkw() + " " + data.getLabel_jkw());
        // The admin value is passed to the formatter as a string without parsing here.
        holder.tv_return_rate.setText("Admin Koperasi : Rp. " + Func.currencyNoDecimal(data.getAdmin()));

        // suku_bunga is read as a percent and divided by 100. For example, "2" becomes 0.02, and
        // with a plafond of "1000000" the product is 20000.0. That value goes to currencyNoDecimal
        // as the string "20000.0". Non-numeric values throw NumberFormatException.
        double d_suku_bunga = Double.parseDouble(data.getSuku_bunga());
        d_suku_bunga /= 100;

        double d_money = Double.parseDouble(data.getPlafond());

        // The figure is a single rate times the plafond; the tenor is not used in it.
        double d_total_bunga = d_suku_bunga * d_money;
        holder.tv_interest.setText(String.format("Pendapatan Koperasi : Rp. %1$s", Func.currencyNoDecimal(String.valueOf(d_total_bunga))));

        // The listener is replaced on each bind, so the callback gets the record currently shown
        // at this position.
        holder.btn_pinjaman.setOnClickListener(view -> {
            callback.onCLick(data);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
