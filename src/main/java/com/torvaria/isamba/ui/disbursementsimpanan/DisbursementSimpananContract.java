/*
 * Declares the view callbacks the disbursement presenter drives after its active-account check,
 * and the presenter's single entry point, checkActiveAccount, which the activity calls on start
 * and on retry.
 */
package com.torvaria.isamba.ui.disbursementsimpanan;

import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface DisbursementSimpananContract {

    interface View extends BaseView {
        void showProgress();

        void hideProgress();

        void callDisbursementSimpanan();

        void emptyPengajuan();

        void pengajuanOnProgress();

        void showMessageError(String message);
    }

    interface Presenter extends BasePresenter<DisbursementSimpananContract.View> {
        void checkActiveAccount();
    }
}
