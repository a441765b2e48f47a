/*
 * Runs the login request through NasabahRepo and turns its three outcomes into view calls. Success
 * stores the returned customer fields as session entries and opens the main menu, while a
 * server-side failure or an error shows a message. Each callback hides the progress dialog started
 * here, and each returns early when the view has been detached, since the response can arrive
 * after the activity is destroyed.
 */
package com.torvaria.isamba.ui.login;

import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.data.model.response.NasabahLoginRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View view;

    @Override
    public void onLoginProcess(NasabahLoginReq request) {
        // showProgress runs before any null check, so onAttach must have been called first.
        view.showProgress();

        NasabahRepo.nasabahLogin(request, new Callbacks.Handler<NasabahLoginRes>() {
            @Override
            public void onSuccess(NasabahLoginRes response) {
                if (view == null) return;
                view.hideProgress();
                // Only the first entry of the response data list is read.
                NasabahLoginRes.Data data = response.getData().get(0);

                SessionRepo.add(new SessionEntity("nasabahid", data.getNasabahId()));
                SessionRepo.add(new SessionEntity("score", data.getScore()));
                SessionRepo.add(new SessionEntity("hp", data.getHp()));
                SessionRepo.add(new SessionEntity("username", data.getUsername()));
                SessionRepo.add(new SessionEntity("nama_nasabah", data.getNama_nasabah()));
                SessionRepo.add(new SessionEntity("fcmToken", data.getFcmToken()));
                SessionRepo.add(new SessionEntity("kodeGroup4", data.getKode_group4()));
                // haslogin is written last, after all the customer fields, as the flag for a
                // stored session.
                SessionRepo.add(new SessionEntity("haslogin", "true"));

                view.callMainMenu();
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
    public void onAttach(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }
}
