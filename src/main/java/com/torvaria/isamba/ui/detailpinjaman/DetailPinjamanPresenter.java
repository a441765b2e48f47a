/*
 * Reads the MainDebitStyleRes.Data stored under DETAIL_PINJAMAN and hands it to the view, which
 * must be attached first.
 */
package com.torvaria.isamba.ui.detailpinjaman;

import android.content.Intent;

import com.torvaria.isamba.data.model.response.MainDebitStyleRes;

public class DetailPinjamanPresenter implements DetailPinjamanContract.Presenter {

    private DetailPinjamanContract.View view;

    @Override
    public void getDetailPinjaman(Intent intent) {
        // A missing extra gives null, which is passed to the view unchanged.
        MainDebitStyleRes.Data data = (MainDebitStyleRes.Data) intent.getSerializableExtra("DETAIL_PINJAMAN");
        view.showDetailPinjaman(data);
    }

    @Override
    public void onAttach(DetailPinjamanContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }
}
