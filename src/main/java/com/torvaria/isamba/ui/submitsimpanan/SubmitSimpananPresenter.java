/*
 * Runs the two startup checks for the deposit submission screen and turns each server reply into a
 * view call. The view is set by onAttach and cleared by onDetach. Every callback returns early
 * when the view is null, so replies that arrive after detach are dropped. Both checks call
 * view.showProgress directly, so onAttach must come first.
 */
package com.torvaria.isamba.ui.submitsimpanan;

import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.response.InvestCheckStatusRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

public class SubmitSimpananPresenter implements SubmitSimpananContract.Presenter{

    private SubmitSimpananContract.View view;

    @Override
    public void checkInvestStatus(){
        view.showProgress();
        NasabahInvestRepo.checkInvestStatus(new Callbacks.Handler<InvestCheckStatusRes>() {
            @Override
            public void onSuccess(InvestCheckStatusRes response) {
                if (view == null) return;
                view.hideProgress();
                List<InvestCheckStatusRes.Data> status = response.getData();
                // Only the first data item is read. Status "0" shows the pending screen, "1"
                // approved and "2" a running deposit; any other value only hides progress and
                // leaves the form showing.
                switch (status.get(0).getStatus()){
                    case "0":
                        view.showMessageOnProgress();
                        break;
                    case "1":
                        view.showMessageApprove();
                        break;
                    case "2":
                        view.showMessageOnRunning();
                        break;
                }
            }

            @Override
            public void onFailed(BaseResponse response) {
                if (view == null) return;
                view.hideProgress();
                view.showMessageError(response.getMessage());
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.hideProgress();
                view.showMessageError(message);
            }
        });
    }

    @Override
    public void checkBankInfo() {
        view.showProgress();
        NasabahInfoBankInfoReq nasabahInfoBankInfoReq = new NasabahInfoBankInfoReq();
        // A "nasabahid" session entry must exist, since its value is read directly.
        nasabahInfoBankInfoReq.setNasabah_id(SessionRepo.get("nasabahid").getValue());
        NasabahInfoRepo.getNasabahBankInfo(nasabahInfoBankInfoReq, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
            @Override
            public void onSuccess(NasabahInfoBankInfoRes response) {
                // The first returned bank id is stored before the null check, so the session is
                // updated even if the view has detached; submitSimpanan reads it later.
                SessionEntity sessionEntityBank_id = new SessionEntity("bankid", response.getData().get(0).getBank_id());
                SessionRepo.add(sessionEntityBank_id);
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onFailed(BaseResponse response) {
                    // A failed response is taken to mean no bank is on file, so the add-bank
                    // shortcut is offered.
                    if (view == null) return;
                    view.hideProgress();
                    view.showMessageNoBank();
            }

            @Override
            public void onError(String message) {
                if (view == null) return;
                view.hideProgress();
                view.showMessageError(message);
            }
        });
    }

    @Override
    public void onAttach(SubmitSimpananContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

}
