/*
 * Feeds the dashboard view: getBanner reads banners from local storage and hands them over at
 * once, while getPencairan sends the customer's stored id to the loan service and answers
 * asynchronously. Each callback of that request first checks the view field, which onAttach sets
 * and onDetach clears, then hides the progress it began with.
 */
package com.torvaria.isamba.ui.dashboard;

import com.torvaria.isamba.data.model.local.TopBannerEntity;
import com.torvaria.isamba.data.model.request.LoanNasabahDebitRecordsReq;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.local.TopBannerRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

/**
 * onAttach must come before any call. A reply that comes after onDetach is dropped.
 */
public class DashboardPresenter implements DashboardContract.Presenter {

    private DashboardContract.View view;

    @Override
    public void getBanner() {
        // Read from local storage synchronously, so the banners reach the view within this call.
        List<TopBannerEntity> topBannerEntities = TopBannerRepo.getAll();
        view.showBanner(topBannerEntities);
    }

    @Override
    public void getPencairan() {
        this.view.showProgress();
        // The id comes from the session entry stored under the key "nasabahid".
        String nasabah_id = SessionRepo.get("nasabahid").getValue();
        LoanNasabahDebitRecordsReq loanNasabahDebitRecordsReq = new LoanNasabahDebitRecordsReq();
        loanNasabahDebitRecordsReq.setNasabah_id(nasabah_id);
        LoanRepo.getNasabahDebitRecords(loanNasabahDebitRecordsReq, new Callbacks.Handler<LoanNasabahDebitRecordsRes>() {
            @Override
            public void onSuccess(LoanNasabahDebitRecordsRes response) {
                if (view == null) return;
                view.hideProgress();
                // The first record with status "1" opens the form. Without one, a null or empty
                // data list included, the dashboard is hidden for the no-loan message.
                if(response.getData()!=null){
                    // For records with statuses "0", "1", "1", the loop stops at index 1 and sends
                    // that record to the form.
                    for(int i = 0,size=response.getData().size();i<size;i++){
                        LoanNasabahDebitRecordsRes.Data data = response.getData().get(i);
                        if(data.getStatus().equals("1")){
                            view.callFormPencairan(data);
                            return;
                        }
                    }
                }
                view.hideDashboard();
            }

            @Override
            public void onFailed(BaseResponse response) {
                if (view == null) return;
                view.hideProgress();
                // A failure the server reports shows the same no-loan panel as an empty result,
                // whereas onError below shows its message in the error panel instead.
                view.hideDashboard();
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
    public void onAttach(DashboardContract.View v) {
        this.view = v;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }
}
