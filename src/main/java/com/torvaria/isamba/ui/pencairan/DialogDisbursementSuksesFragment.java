/*
 * Shows the details of a successful loan disbursement. onCreateView inflates the success layout,
 * fills its seven text views from the argument bundle and wires the button to open the main menu.
 * Only the amount is reformatted, through Func.currency; the other six values are shown as given.
 * onCreateDialog only removes the title bar, for when the fragment is shown as a real dialog.
 */
package com.torvaria.isamba.ui.pencairan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvaria.isamba.R;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.utils.Func;

public class DialogDisbursementSuksesFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = inflater.inflate(R.layout.dialog_pencairan_pinjaman_sukses, container, false);
        // Starts the main menu as a new activity. This listener does not dismiss the dialog.
        customView.findViewById(R.id.fab).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), MainMenuActivity.class));
        });

        TextView tv_amountTransfer = customView.findViewById(R.id.tv_amountTransfer);
        TextView tv_account_name = customView.findViewById(R.id.tv_account_name);
        TextView tv_account_bank = customView.findViewById(R.id.tv_account_bank);
        TextView tv_tgl_trans = customView.findViewById(R.id.tv_tgl_trans);
        TextView tv_jam_trans = customView.findViewById(R.id.tv_jam_trans);
        TextView tv_nama_bank = customView.findViewById(R.id.tv_nama_bank);
        TextView tv_message_disbursement = customView.findViewById(R.id.tv_message_disbursement);

        // Without arguments, the text views keep whatever text the layout defines. With arguments,
        // every one of the seven keys must be present, because each value is read through
        // toString.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String amountTransfer = bundle.get("amountTransfer").toString();
            String accountName = bundle.get("accountName").toString();
            String bankAccount = bundle.get("bankAccount").toString();
            String tgl_trans = bundle.get("tgl_trans").toString();
            String jam_trans = bundle.get("jam_trans").toString();
            String nama_bank = bundle.get("nama_bank").toString();
            String disburse_message = bundle.get("disburse_message").toString();

            tv_amountTransfer.setText(Func.currency(amountTransfer));
            tv_account_name.setText(accountName);
            tv_account_bank.setText(bankAccount);
            tv_tgl_trans.setText(tgl_trans);
            tv_jam_trans.setText(jam_trans);
            tv_nama_bank.setText(nama_bank);
            tv_message_disbursement.setText(disburse_message);
        }

        return customView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog gets its content view, which DialogFragment sets only
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
