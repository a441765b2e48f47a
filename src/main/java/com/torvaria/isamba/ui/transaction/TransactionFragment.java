/*
 * Fragment with two buttons that each open a payment screen: one starts PembayaranPinjamanActivity
 * and the other PembayaranSimpananActivity, both with a plain intent and no extras. The layout is
 * inflated in onCreateView and kept in the view field. onActivityCreated then wires the click
 * listeners, which relies on onCreateView having run first so that view is already set.
 */
package com.torvaria.isamba.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torvaria.isamba.R;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.pembayaran.pinjaman.PembayaranPinjamanActivity;
import com.torvaria.isamba.ui.pembayaran.simpanan.PembayaranSimpananActivity;

public class TransactionFragment extends Fragment {

    /**
     * Root view from onCreateView; initialize looks up both buttons inside it.
     */
    private View view;
    private BaseActivity activity;

    /**
     * Leaves activity null; the framework uses this no-argument form when it recreates the
     * fragment.
     */
    public TransactionFragment(){

    }

    public TransactionFragment(BaseActivity activity){
        this.activity = activity;
    };

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view already holds the inflated layout.
        initialize();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_transaction, container, false);
        return view;
    }

    private void initialize() {
        Button btn_pinjaman = view.findViewById(R.id.btn_pinjaman);
        Button btn_simpanan = view.findViewById(R.id.btn_simpanan);

        btn_pinjaman.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), PembayaranPinjamanActivity.class));
        });

        btn_simpanan.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), PembayaranSimpananActivity.class));
        });
    }
}
