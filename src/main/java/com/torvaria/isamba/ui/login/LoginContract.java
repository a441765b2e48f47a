/*
 * Defines the two sides of the login screen: the view's UI and navigation operations, and the
 * presenter's single entry point onLoginProcess, which takes a filled NasabahLoginReq and reports
 * back through the view methods.
 */
package com.torvaria.isamba.ui.login;

import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface LoginContract {

    interface View extends BaseView {
        void onLogin();
        void showProgress();
        void hideProgress();
        void showMessage(String message);
        void callRegister();
        void callVerifikasiHP();
        void callLupaPassword();
        void callMainMenu();
    }

    interface Presenter extends BasePresenter<View> {
        void onLoginProcess(NasabahLoginReq request);
    }
}
