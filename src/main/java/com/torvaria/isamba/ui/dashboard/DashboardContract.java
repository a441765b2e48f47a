/*
 * Defines the two sides of the dashboard's presenter and view split: the presenter loads banners
 * and looks for a loan to disburse, and the view offers the screens and panels the presenter or
 * its clicks can open.
 */
package com.torvaria.isamba.ui.dashboard;

import com.torvaria.isamba.data.model.local.TopBannerEntity;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

import java.util.List;

public interface DashboardContract {

    interface Presenter extends BasePresenter<View> {

        void getBanner();

        void getPencairan();

    }

    interface View extends BaseView {

        void callPinjaman();

        void callSimpanan();

        void callPembayaranSimpanan();

        void callPembayaranPinjaman();

        void callAkunPinjaman();

        void callAkunSimpanan();

        /**
         * Receives the loan record the presenter picked for the disbursement form.
         */
        void callFormPencairan(LoanNasabahDebitRecordsRes.Data data);

        void callPenarikanSimpanan();

        void showMessageError(String message);

        void hideMessageError();

        void showBanner(List<TopBannerEntity> response);

        void hideBanner();

        void showProgress();

        void hideProgress();

        void hideDashboard();

        void onNavigationBack();

    }
}
