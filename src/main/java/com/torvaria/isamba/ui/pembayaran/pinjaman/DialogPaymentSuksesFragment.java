/*
 * Dialog showing a loan payment receipt: it inflates the layout, fills it from the fragment
 * arguments and picks an icon by payment method code. The date argument "yyyy-MM-dd" is shown as
 * day, full month name and year, and the time "HH:mm:ss" as hours and minutes. The button starts
 * the main menu. Checked exceptions such as parse errors are passed through rethrow, so
 * onCreateView needs no throws clause.
 */
package com.torvaria.isamba.ui.pembayaran.pinjaman;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvaria.isamba.R;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.utils.Func;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogPaymentSuksesFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            View v = inflater.inflate(R.layout.dialog_pembayaran_pinjaman_sukses, container, false);

            View fb = v.findViewById(R.id.fab);
            // MainMenuActivity is started without LOAN_SUCCESS, so it opens on the dashboard tab;
            // the dialog is not dismissed here.
            fb.setOnClickListener(view -> {
                startActivity(new Intent(getContext(),MainMenuActivity.class));
            });

            TextView tvMessagePayment = v.findViewById(R.id.tv_message_payment);
            TextView tvTglTransaksi = v.findViewById(R.id.tv_tgl_trans);
            TextView tvJamTransaksi = v.findViewById(R.id.tv_jam_trans);
            TextView tvNoRekening = v.findViewById(R.id.tv_no_rekening);
            TextView tvNamaNasabah = v.findViewById(R.id.tv_nama_nasabah);
            TextView tvJumlahTransaksi = v.findViewById(R.id.tv_payment_amount);
            TextView tvLabelJumlah = v.findViewById(R.id.tv_label_jumlah);
            ImageView ivPaymentMethod = v.findViewById(R.id.iv_payment_method);
            TextView tvDescPayment = v.findViewById(R.id.tv_desc_payment);
            TextView tvRefrence = v.findViewById(R.id.tv_reference);



            Bundle mArgs = getArguments();
            // With no arguments, every view keeps its layout default. When arguments exist, each
            // of the ten keys must be present, since toString is called on every value.
            if (mArgs != null ) {
                String messagePayment = mArgs.get("payment_message").toString();
                String labelJumlah = mArgs.get("payment_label").toString();
                String tglTransaksi = mArgs.get("tgl_trans").toString();
                String jamTransaksi = mArgs.get("jam_trans").toString();
                String nomorRekening = mArgs.get("no_rekening").toString();
                String namaNasabah = mArgs.get("nama_nasabah").toString();
                String jumlahTransaksi = mArgs.get("paymentAmount").toString();
                String paymentMethod = mArgs.get("paymentMethod").toString();
                String descPayment = mArgs.get("desc_payment").toString();
                String reference = mArgs.get("reference").toString();


                // The "yyyy-MM-dd" string becomes a Date. The output pattern prints the day with
                // two digits, the month name in the device's default locale, and the full year,
                // since three y's still print all year digits.
                @SuppressLint("SimpleDateFormat") Date tgl_trans = new SimpleDateFormat("yyyy-MM-dd").parse(tglTransaksi);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sfdTgl = new SimpleDateFormat("dd MMMM yyy");
                tvMessagePayment.setText(messagePayment);

                // jam_trans is shown as hours (00-23) and minutes only, dropping the seconds.
                @SuppressLint("SimpleDateFormat") Date jam_trans = new SimpleDateFormat("HH:mm:ss").parse(jamTransaksi);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfJam = new SimpleDateFormat("HH:mm");
                tvTglTransaksi.setText(sfdTgl.format(tgl_trans));
                tvJamTransaksi.setText(sdfJam.format(jam_trans));
                tvNoRekening.setText(nomorRekening);
                tvNamaNasabah.setText(namaNasabah);
                // The raw amount string passes through Func.currency before it is displayed.
                tvJumlahTransaksi.setText(Func.currency(jumlahTransaksi));
                tvDescPayment.setText(descPayment);
                tvRefrence.setText(reference);
                tvLabelJumlah.setText(labelJumlah);

                // Each code selects its own icon, for example "I1" shows ic_bni; an unknown code
                // leaves the image from the layout.
                switch (paymentMethod){
                    case "A1":
                        ivPaymentMethod.setImageResource(R.drawable.ic_a1);
                        break;
                    case "B1":
                        ivPaymentMethod.setImageResource(R.drawable.ic_b1);
                        break;
                    case "I1":
                        ivPaymentMethod.setImageResource(R.drawable.ic_bni);
                        break;
                    case "VC":
                        ivPaymentMethod.setImageResource(R.drawable.ic_vc);
                        break;
                    case "M1":
                        ivPaymentMethod.setImageResource(R.drawable.ic_m1);
                        break;
                    case "FT":
                        ivPaymentMethod.setImageResource(R.drawable.ic_ft);
                        break;
                    case "VA":
                        ivPaymentMethod.setImageResource(R.drawable.ic_va);
                        break;
                    case "BT":
                        ivPaymentMethod.setImageResource(R.drawable.ic_bt);
                        break;
                }

            }
            return v;
        }catch (Throwable throwable){ throw rethrow(throwable); }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title area, so only the inflated receipt layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Rethrows any throwable (including checked ones) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged, and callers infer T as unchecked and need no throws clause.
        throw (T) thrown;
    }
}
