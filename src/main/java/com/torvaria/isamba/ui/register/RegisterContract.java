/*
 * Declares the two sides of the registration screen: what the view can show or navigate to, and
 * the presenter calls that take either a built register request with the agreement flag or a login
 * request.
 */
package com.torvaria.isamba.ui.register;

import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.data.model.request.NasabahRegisterReq;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView {
        void showMessage(String message);
        void showProgress();
        void hideProgress();
        void onRegister();
        void callLogin();
        void callMainMenu();
        void callWebView(String title, String url);
    }

    interface Presenter extends BasePresenter<View> {
        void onRegisterProcess(NasabahRegisterReq req, boolean isAgree);
        void onLoginProcess(NasabahLoginReq req);
    }
}
