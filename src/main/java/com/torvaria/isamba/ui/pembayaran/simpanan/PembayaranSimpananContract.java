/*
 * Defines the two sides of the savings payment screen: the View callbacks the presenter uses to
 * show each account state, and checkActiveAccount as the presenter's entry point.
 */
package com.torvaria.isamba.ui.pembayaran.simpanan;

import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface PembayaranSimpananContract {
    interface View extends BaseView {
        void showProgress();

        void hideProgress();

        void callPembayaranSimpanan();

        void validateAccount();

        void emptyPengajuan();

        void pengajuanOnProgress();

        void showMessageError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void checkActiveAccount();
    }
}
