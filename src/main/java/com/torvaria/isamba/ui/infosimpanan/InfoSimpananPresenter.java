package com.torvaria.isamba.ui.infosimpanan;

import android.content.Intent;

import com.torvaria.isamba.data.model.request.NasabahAllInfoReq;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

/**
 * Loads all nasabah info for the session's nasabah id and hands the result to the attached view.
 */
public class InfoSimpananPresenter implements InfoSimpananContract.Presenter {

    private InfoSimpananContract.View view;
    private MainDebitStyleRes.Data detailPinjaman;

    /**
     * Requires an attached view, because the view is used directly here. A callback that arrives
     * after onDetach does nothing; otherwise it hides the progress dialog before showing the result
     * or a message.
     */
    @Override
    public void getUserAllInfo() {

        view.showProgress("Load User All Info");
        NasabahAllInfoReq request = new NasabahAllInfoReq();
        request.setNasabahId(SessionRepo.get("nasabahid").getValue());
        NasabahRepo.getNasabahAllInfo(request, new Callbacks.Handler<NasabahAllInfoRes>() {
            @Override
            public void onSuccess(NasabahAllInfoRes response) {
                if (view == null) return;
                view.hideProgress();
                view.checkStatus(response);
            }

            @Override
            public void onFailed(BaseResponse data) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(data.getMessage());
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void getDetailPinjaman(Intent intent) {
        // Used by the loan checklist: keeps the loan product it was started with.
        detailPinjaman = (MainDebitStyleRes.Data) intent.getSerializableExtra("DETAIL_PINJAMAN");
    }

    public MainDebitStyleRes.Data getDataPinjaman() {
        return detailPinjaman;
    }

    @Override
    public void onAttach(InfoSimpananContract.View view) {
        this.view = view;
    }

    /**
     * After this, the presenter holds no reference to the view.
     */
    @Override
    public void onDetach() {
        this.view = null;
    }
}
