/*
 * Declares the calls between the deposit submission screen and its presenter: the view's progress
 * and status screens, and the presenter's two startup checks.
 */
package com.torvaria.isamba.ui.submitsimpanan;

import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface SubmitSimpananContract {

    interface View extends BaseView {
        void showProgress();
        void hideProgress();
        void showMessageOnProgress();
        void showMessageApprove();
        void showMessageNoBank();
        void showMessageOnRunning();
        void showMessageError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void checkInvestStatus();
        void checkBankInfo();
    }

}
