/*
 * Defines the loan screen's contract: view callbacks for the list, the shared message states,
 * progress and navigation to detail or disbursement, and presenter requests for the list, bank
 * info, loan status and loan history.
 */
package com.torvaria.isamba.ui.pinjaman;

import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface PinjamanContract {
  interface View extends BaseView {
    void showMessageError(String message);

    void showMessageCannotLoan();

    void showMessageNoBank();

    void showMessageOnProgress();

    void showMessageApprove();

    void hideMessageError();

    void showListPinjaman(MainDebitStyleRes response);

    void hideListPinjaman();

    void showProgress();

    void hideProgress();

    void callDetailPinjaman(MainDebitStyleRes.Data response);

    void callFormPencairan(LoanNasabahDebitRecordsRes.Data data);
  }

  /**
   * The activity drives the flow through checkLoanStatus, and the presenter itself chains
   * checkBankInfo and getListPinjaman from it.
   */
  interface Presenter extends BasePresenter<View> {
    void getListPinjaman();

    void checkBankInfo();

    void checkLoanStatus();

    void getHistoriPinjaman();
  }
}
