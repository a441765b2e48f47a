/*
 * Decides which savings-disbursement screen to show. It first asks the invest repository how many
 * active invest accounts exist, and only when that count is zero does it go on to query the
 * application status. The view comes from onAttach and is cleared in onDetach. Every callback
 * returns early when the view is gone, so a reply that arrives after detach is dropped. Progress
 * is shown before each request and hidden in each callback that still finds the view attached.
 */
package com.torvaria.isamba.ui.disbursementsimpanan;

import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountRes;
import com.torvaria.isamba.data.model.response.InvestCheckStatusRes;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

public class DisbursementSimpananPresenter implements DisbursementSimpananContract.Presenter {

    /**
     * Set by onAttach and nulled by onDetach; the callbacks read it when the reply arrives, not
     * when the request was sent.
     */
    private DisbursementSimpananContract.View view;

    @Override
    public void checkActiveAccount() {
        view.showProgress();
        NasabahInvestRepo.checkActiveInvestAccount(new Callbacks.Handler<InvestCheckActiveAccountRes>() {
            @Override
            public void onSuccess(InvestCheckActiveAccountRes response) {
                if (view == null) return;
                view.hideProgress();
                // Only the first data entry is read, so the reply must carry at least one. jml_rek
                // is parsed as an int: e.g. "2" leads to callDisbursementSimpanan, while "0" leads
                // to checkInvestStatus.
                String jml_rek = response.getData().get(0).getJml_rek();
                System.out.println("ini jml rek"+ Integer.parseInt(jml_rek));
                if(Integer.parseInt(jml_rek)>0){
                    view.callDisbursementSimpanan();
                }else {
                    // Chains a second request, which shows progress again right after this
                    // callback hid it.
                    checkInvestStatus();
                }
            }

            // Shows the message taken from the failed response body, while onError gets a plain
            // string; neither path retries.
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

    public void checkInvestStatus(){
        view.showProgress();
        NasabahInvestRepo.checkInvestStatus(new Callbacks.Handler<InvestCheckStatusRes>() {
            @Override
            public void onSuccess(InvestCheckStatusRes response) {
                if (view == null) return;
                view.hideProgress();
                List<InvestCheckStatusRes.Data> data = response.getData();
                String status = data.get(0).getStatus();
                // "0" calls pengajuanOnProgress, and "3" and "-1" both call emptyPengajuan. Any
                // other value matches no case, so the view is left with progress hidden and
                // nothing else shown.
                switch (status) {
                    case "0":
                        view.pengajuanOnProgress();
                        break;
                    case "3":
                    case "-1":
                        view.emptyPengajuan();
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
    public void onAttach(DisbursementSimpananContract.View v) {
        this.view = v;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }
}
