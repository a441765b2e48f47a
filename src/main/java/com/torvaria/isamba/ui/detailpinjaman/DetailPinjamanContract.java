/*
 * Pairs the detail screen's view, which displays and forwards a MainDebitStyleRes.Data, with a
 * presenter that extracts that data from an Intent.
 */
package com.torvaria.isamba.ui.detailpinjaman;

import android.content.Intent;

import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface DetailPinjamanContract {

    interface View extends BaseView {
        void showDetailPinjaman(MainDebitStyleRes.Data response);
        void callInfoPinjaman();
    }

    interface Presenter extends BasePresenter<DetailPinjamanContract.View> {
        void getDetailPinjaman(Intent intent);
    }
}
