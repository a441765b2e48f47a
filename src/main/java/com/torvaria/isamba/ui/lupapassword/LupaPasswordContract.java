/*
 * Pairs the forgot-password view, which shows progress and messages and returns to login, with a
 * presenter whose one call, onForgotPasswordProcess, sends the filled request.
 */
package com.torvaria.isamba.ui.lupapassword;

import com.torvaria.isamba.data.model.request.NasabahForgotPasswordReq;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface LupaPasswordContract {

    interface View extends BaseView {
        void showMessage(String message);
        void showProgress();
        void hideProgress();
        void callLogin();
        void onForgotPassword();
    }

    interface Presenter extends BasePresenter<View> {
        void onForgotPasswordProcess(NasabahForgotPasswordReq request);
    }

}
