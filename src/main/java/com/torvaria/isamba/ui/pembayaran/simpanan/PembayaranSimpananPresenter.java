/*
 * Decides which state the savings payment screen shows. checkActiveAccount asks the server how
 * many active deposit accounts exist. If there is at least one, the view gets
 * callPembayaranSimpanan; otherwise checkInvestStatus maps the submission status to one of the
 * view's state methods. onAttach must come before either check, because both call
 * view.showProgress immediately, and every callback returns early once onDetach has cleared the
 * view.
 */
package com.torvaria.isamba.ui.pembayaran.simpanan;

import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountDepositoRes;
import com.torvaria.isamba.data.model.response.InvestCheckStatusRes;
import com.torvaria.isamba.data.repository.remote.NasabahInvestRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

public class PembayaranSimpananPresenter implements PembayaranSimpananContract.Presenter {
    /**
     * Set by onAttach and cleared by onDetach; each response callback checks it before use.
     */
    private PembayaranSimpananContract.View view;

    @Override
    public void checkActiveAccount() {
        view.showProgress();

        NasabahInvestRepo.checkActiveInvestAccountDeposito(new Callbacks.Handler<InvestCheckActiveAccountDepositoRes>() {
            @Override
            public void onSuccess(InvestCheckActiveAccountDepositoRes response) {
                if (view == null) return;
                view.hideProgress();
                // Only the first data entry is read; a count that is not an integer makes parseInt
                // throw a NumberFormatException.
                String jmlRek = response.getData().get(0).getJml_rek();
                System.out.println("ini jml rek"+Integer.parseInt(jmlRek));
                // For example, "2" goes to the payment form, while "0" leads to the submission
                // status check.
                if (Integer.parseInt(jmlRek) > 0) {
                    view.callPembayaranSimpanan();
                } else {
                    checkInvestStatus();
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

    /**
     * Runs only when no active account exists. It is public but not part of the contract.
     */
    public void checkInvestStatus() {
        view.showProgress();
        NasabahInvestRepo.checkInvestStatus(new Callbacks.Handler<InvestCheckStatusRes>() {
            @Override
            public void onSuccess(InvestCheckStatusRes response) {
                if (view == null) return;
                view.hideProgress();
                List<InvestCheckStatusRes.Data> data = response.getData();
                String status = data.get(0).getStatus();
                // Maps "0" to in progress, "1" to not found, and "3", "4" and "-1" to no
                // submission. Any other status matches no case, so progress is hidden and the
                // screen keeps its current state.
                switch (status) {
                    case "0":
                        view.pengajuanOnProgress();
                        break;
                    case "1":
                        view.validateAccount();
                        break;
                    case "3":
                    case "4":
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
    public void onAttach(PembayaranSimpananContract.View view) {
        this.view = view;
    }

    /**
     * Clears the view. A response that arrives after this point finds no view and is dropped.
     */
    @Override
    public void onDetach() {
        this.view = null;
    }
}
