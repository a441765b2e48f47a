/*
 * Sends the forgot-password request through NasabahRepo and, for success, server failure or error
 * alike, hides the progress dialog and shows the resulting message; nothing is navigated or
 * stored. Each callback checks the view first because onDetach clears it when the activity is
 * destroyed.
 */
package com.torvaria.isamba.ui.lupapassword;

import com.torvaria.isamba.data.model.request.NasabahForgotPasswordReq;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

public class LupaPasswordPresenter implements LupaPasswordContract.Presenter {

    private LupaPasswordContract.View view;

    @Override
    public void onForgotPasswordProcess(NasabahForgotPasswordReq request) {
        // Shown before the request starts; this requires onAttach to have set the view.
        view.showProgress();

        NasabahRepo.forgotPassword(request, new Callbacks.Handler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (view == null) return;
                view.hideProgress();
                // Success still shows the response's message rather than closing the screen.
                view.showMessage(response.getMessage());
            }

            @Override
            public void onFailed(BaseResponse response) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onAttach(LupaPasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }
}
