/*
 * Binds loan history records to the item_transaction card in a RecyclerView. onCreateViewHolder
 * inflates the card and ViewHolder caches its views. onBindViewHolder formats the dates and
 * amount, then uses the numeric status to pick the label, its colour and which buttons show. The
 * payback and extend buttons report through Callback.onClick with TYPE_PAYBACK or TYPE_EXTEND, and
 * the detail button reports through onDetail with the debit id. The status 2 shortcut button does
 * not use the callback; it starts PembayaranPinjamanActivity itself.
 */
package com.torvaria.isamba.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.ui.pembayaran.pinjaman.PembayaranPinjamanActivity;
import com.torvaria.isamba.utils.Func;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

public class HistoryTransaksiPinjamanAdapter extends RecyclerView.Adapter<HistoryTransaksiPinjamanAdapter.ViewHolder> {

    /**
     * Data context
     * */
    private List<LoanNasabahDebitRecordsRes.Data> data;
    /**
     * Passed as the type argument of Callback.onClick, so the receiver can tell the extend button
     * from the payback button when both forward the same record.
     */
    public static final int TYPE_EXTEND = 3;
    public static final int TYPE_PAYBACK = 4;

    /**
     * Receiver for row actions: onClick gets the action type and the whole record, while onDetail
     * gets only the record's debit id.
     */
    public interface Callback {
        void onClick(int type, LoanNasabahDebitRecordsRes.Data data);
        void onDetail(String debitId);
    }

    /**
     * The button listeners call this without a null check, so it must be non-null before any
     * payback, extend or detail button is tapped.
     */
    private Callback callback;

    public HistoryTransaksiPinjamanAdapter(List<LoanNasabahDebitRecordsRes.Data> data, Callback callback) {
        this.data = data;
        this.callback = callback;
    }

    /**
     * Looks up every view of the card once per inflated layout, so rebinding a recycled holder
     * does no further view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView id_item_transaction;
        private TextView tv_tag;
        private TextView tv_money;
        private TextView tv_id;
        private TextView tv_pengajuan_ke;
        private TextView tv_fee;
        private TextView tv_time;
        private TextView tv_jatuh_tempo;
        private TextView tv_label_jt;
        private TextView tv_status;
        private Button btn_extend;
        private Button btn_payback;
        private Button btn_detail;
        private Button btn_shortcut_pay;

        public ViewHolder(View v) {
            super(v);
            id_item_transaction     = v.findViewById(R.id.id_item_transaction);
            tv_tag                  = v.findViewById(R.id.tv_tag);
            tv_money                = v.findViewById(R.id.tv_money);
            tv_id                   = v.findViewById(R.id.tv_id);
            tv_pengajuan_ke         = v.findViewById(R.id.tv_pengajuan_ke);
            tv_fee                  = v.findViewById(R.id.tv_fee);
            tv_time                 = v.findViewById(R.id.tv_time);
            tv_jatuh_tempo          = v.findViewById(R.id.tv_jatuh_tempo);
            tv_label_jt             = v.findViewById(R.id.tv_label_jt);
            tv_status               = v.findViewById(R.id.tv_status);
            btn_extend              = v.findViewById(R.id.btn_extend);
            btn_payback             = v.findViewById(R.id.btn_payback);
            btn_detail              = v.findViewById(R.id.btn_detail);
            btn_shortcut_pay        = v.findViewById(R.id.btn_shortcut_pay);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * SneakyThrows lets the checked ParseException from DateFormat.parse leave onBindViewHolder
     * without a throws clause, so a transaction date that does not match the pattern throws out of
     * binding.
     */
    @SneakyThrows
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        LoanNasabahDebitRecordsRes.Data data = this.data.get(position);
        // Set on every bind, so the card is visible whatever the holder showed before.
        holder.id_item_transaction.setVisibility(View.VISIBLE);
        holder.tv_tag.setText("Pinjaman");

        Date parsedTglTrans = null;
        Date parsedTglJatuhTempo = null;

        String tglTrans = data.getTgl_trans();
        String tglJatuhTempo = data.getTgl_jatuh_tempo();

        // The transaction timestamp is read with date and time and shown as date only, while the
        // due date is read and shown date only.
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        DateFormat return_ = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat return_JT = null;

        // The transaction date is always parsed, so getTgl_trans must match the pattern for every
        // record.
        parsedTglTrans = f.parse(tglTrans);
        // The due date must be non-null because equals is called on it. An empty string means
        // there is no due date, so parsing is skipped and return_JT stays null.
        if (!tglJatuhTempo.equals("")) {
            f = new SimpleDateFormat("yyyy-MM-dd");
            parsedTglJatuhTempo = f.parse(tglJatuhTempo);
            return_JT = new SimpleDateFormat("dd-MM-yyyy");
        } else {
            parsedTglJatuhTempo = null;
        }

        holder.tv_time.setText(return_.format(parsedTglTrans));
        // This tests the same condition as the parse block, so return_JT is only used after it has
        // been created. The else branch writes the empty string, which clears a due date left by
        // the holder's previous record.
        if (!tglJatuhTempo.equals("")) {
            String stringTglJatuhTempo = return_JT.format(parsedTglJatuhTempo);
            holder.tv_jatuh_tempo.setText(stringTglJatuhTempo);
        } else {
            holder.tv_jatuh_tempo.setText(tglJatuhTempo);
        }
        holder.tv_pengajuan_ke.setText("Pengajuan Ke " + data.getPengajuan_ke());
        holder.tv_id.setText("#" + data.getNo_id());
        // The plafond goes string to double and back before currency formatting. For example,
        // "1500000" becomes 1500000.0, which is passed on as "1500000.0". A non-numeric plafond
        // throws NumberFormatException.
        double d_money = Double.parseDouble(data.getPlafond());
        holder.tv_money.setText("Rp " + Func.currency(String.valueOf(d_money)));
        holder.tv_fee.setText(data.getJkw() + " " + data.getLabel_jkw());

        // A non-numeric status throws NumberFormatException before any label is chosen.
        int status = Integer.parseInt(data.getStatus());
        // This is the default label. Status 5 and any status not listed below set no label of their
        // own and so show this auditing text.
        int status_string = R.string.loan_status_auditing;

        // A recycled holder keeps what its last record set, so what only some statuses change
        // starts here from the default label's colour, no underline, the due date shown and the
        // action buttons hidden.
        holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.orange_dark));
        // The AND with the inverted flag clears only the underline bit and keeps the other paint
        // flags the view already has.
        holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        holder.tv_jatuh_tempo.setVisibility(View.VISIBLE);
        holder.tv_label_jt.setVisibility(View.VISIBLE);
        holder.btn_payback.setVisibility(View.GONE);
        holder.btn_extend.setVisibility(View.GONE);
        holder.btn_shortcut_pay.setVisibility(View.GONE);

        // Each case sets the label resource and overrides only what differs from the reset above;
        // whatever a case leaves untouched keeps the reset value.
        switch (status) {
            // This is the only status that shows both payback and extend. Both forward the same
            // record, and only the type constant tells them apart.
            case -2: { // Gagal Bayar
                status_string = R.string.loan_status_repayment_failure;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.red));

                holder.btn_payback.setVisibility(View.VISIBLE);
                holder.btn_payback.setOnClickListener(view -> {
                    callback.onClick(TYPE_PAYBACK, data);
                });

                holder.btn_extend.setVisibility(View.VISIBLE);
                holder.btn_extend.setOnClickListener(view -> {
                    callback.onClick(TYPE_EXTEND, data);
                });
                break;
            }
            // -1 and 4 share the red, underlined audit-failure label. Clearing the listeners drops
            // references to an earlier record along with hiding the buttons.
            case -1: // Audit Gagal
            case 4:

                status_string = R.string.loan_status_audit_failure;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.red));
                holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(null);

                holder.btn_extend.setVisibility(View.GONE);
                holder.btn_extend.setOnClickListener(null);

                break;

            // Only this status hides the due date and its label; the reset shows them again for
            // the next record bound to this holder.
            case 0:

                status_string = R.string.loan_status_auditing;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.orange_dark));
                holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(null);

                holder.btn_extend.setVisibility(View.GONE);
                holder.btn_extend.setOnClickListener(null);

                holder.tv_jatuh_tempo.setVisibility(View.GONE);
                holder.tv_label_jt.setVisibility(View.GONE);
                break;
            // Blue underlined label. The payback listener is attached, but the button keeps the
            // GONE state from the reset.
            case 1:

                status_string = R.string.loan_status_through_audit;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.blue_dark));
                holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(view -> {
                    callback.onClick(TYPE_PAYBACK, data);
                });

                break;
            // Shows the shortcut button, which opens PembayaranPinjamanActivity from the button's
            // context. The Intent carries no extras, so the activity receives no record data from
            // here.
            case 2:

                status_string = R.string.loan_status_repaid_audit;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.green_dark));
                holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(null);

                holder.btn_extend.setVisibility(View.GONE);
                holder.btn_extend.setOnClickListener(null);

                holder.btn_shortcut_pay.setVisibility(View.VISIBLE);
                holder.btn_shortcut_pay.setOnClickListener(view -> {
                    Intent intent = new Intent(view.getContext(), PembayaranPinjamanActivity.class);
                    view.getContext().startActivity(intent);
                });

                break;
            // Green underlined repaid label with both action buttons hidden.
            case 3:

                status_string = R.string.loan_status_repaid;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.green));
                holder.tv_status.setPaintFlags(holder.tv_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(null);

                holder.btn_extend.setVisibility(View.GONE);
                holder.btn_extend.setOnClickListener(null);

                break;
            // Sets no label or colour, so the default auditing text and colour from the reset stay
            // in place.
            case 5:
                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(null);

                holder.btn_extend.setVisibility(View.GONE);
                holder.btn_extend.setOnClickListener(null);
                break;
            // Orange label without underline, because the reset already cleared the underline bit.
            case 6: //extend

                status_string = R.string.loan_status_extend;
                holder.tv_status.setTextColor(ContextCompat.getColor(App.getContext(), R.color.orange_dark));

                holder.btn_payback.setVisibility(View.GONE);
                holder.btn_payback.setOnClickListener(null);

                holder.btn_extend.setVisibility(View.GONE);
                holder.btn_extend.setOnClickListener(null);

                break;
            // Any unlisted status keeps the reset state and the default auditing label.
            default:
                break;
        }

        // status_string holds a string resource id, which is resolved here through the application
        // context.
        holder.tv_status.setText(App.getContext().getResources().getString(status_string));

        // The detail button is shown and wired for every status. It sends the debit id, not the
        // whole record.
        holder.btn_detail.setVisibility(View.VISIBLE);
        holder.btn_detail.setOnClickListener(view -> {
            callback.onDetail(data.getDebitId());
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list the caller passed in, so that list must be non-null.
        return data.size();
    }
}
