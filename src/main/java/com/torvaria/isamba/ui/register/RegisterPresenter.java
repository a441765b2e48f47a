/*
 * Drives the registration screen: it validates the form, registers the customer through the remote
 * repository and, on success, logs the same customer in with the credentials just entered. Login
 * results are written key by key into the local session store, ending with a "haslogin" entry that
 * the splash screen later checks, and the view is then sent to the main menu. The view is set by
 * onAttach and cleared by onDetach, and every callback reports back through it.
 */
package com.torvaria.isamba.ui.register;

import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.data.model.request.NasabahRegisterReq;
import com.torvaria.isamba.data.model.response.NasabahLoginRes;
import com.torvaria.isamba.data.model.response.NasabahRegisterRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;

    @Override
    public void onRegisterProcess(NasabahRegisterReq request, boolean isAgree) {
        // Checks run in order and stop at the first failure, so an unaccepted agreement is
        // reported before a password mismatch, and neither case makes a network call.
        if (!isAgree) {
            view.showMessage("Anda belum menyetujui persyaratan");
            return;
        }

        // If getPassword returns null, equals throws here instead of showing a message.
        if (!request.getPassword().equals(request.getPasswordConfirm())) {
            view.showMessage("Password belum sesuai");
            return;
        }

        // Progress stays visible across both the register call and the follow-up login call; only
        // the failure callbacks below or the login callbacks hide it.
        view.showProgress();
        NasabahRepo.nasabahRegister(request, new Callbacks.Handler<NasabahRegisterRes>() {
            @Override
            public void onSuccess(NasabahRegisterRes response) {
                // Stores the new id right away; a successful login writes the same key again.
                SessionRepo.add(new SessionEntity("nasabahid", response.getData().getNasabahId()));

                NasabahLoginReq req = new NasabahLoginReq();
                req.setHp(request.getHp());
                req.setPassword(request.getPassword());
                req.setFcmToken(request.getFcmToken());
                onLoginProcess(req);
            }

            @Override
            public void onFailed(BaseResponse response) {
                view.hideProgress();
                view.showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onLoginProcess(NasabahLoginReq request) {
        // Shows no progress of its own and relies on the indicator left visible by
        // onRegisterProcess.
        NasabahRepo.nasabahLogin(request, new Callbacks.Handler<NasabahLoginRes>() {
            @Override
            public void onSuccess(NasabahLoginRes response) {
                view.hideProgress();

                // Only the first entry of the returned list is used, and an empty list throws
                // here.
                NasabahLoginRes.Data data = response.getData().get(0);
                SessionRepo.add(new SessionEntity("nasabahid", data.getNasabahId()));
                SessionRepo.add(new SessionEntity("score", data.getScore()));
                SessionRepo.add(new SessionEntity("hp", data.getHp()));
                SessionRepo.add(new SessionEntity("username", data.getUsername()));
                SessionRepo.add(new SessionEntity("nama_nasabah", data.getNama_nasabah()));
                SessionRepo.add(new SessionEntity("fcmToken", data.getFcmToken()));
                SessionRepo.add(new SessionEntity("kodeGroup4", data.getKode_group4()));
                // The splash presenter only tests that this key exists, so the "true" value itself
                // is never read there.
                SessionRepo.add(new SessionEntity("haslogin", "true"));

                view.callMainMenu();
            }

            @Override
            public void onFailed(BaseResponse response) {
                view.hideProgress();
                view.showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onAttach(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }
}
