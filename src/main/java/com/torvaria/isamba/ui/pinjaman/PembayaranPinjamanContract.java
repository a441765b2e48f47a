/*
 * Defines the two sides of the loan payment screen: view callbacks that route to payment, the
 * disbursement form, in-progress or empty states and errors, and a presenter started through
 * checkActiveAccount.
 */
package com.torvaria.isamba.ui.pinjaman;

import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface PembayaranPinjamanContract {
  interface View extends BaseView {
    void validateAccount();

    void callFormPencairan(LoanNasabahDebitRecordsRes.Data data);

    void callPembayaranPinjaman();

    void pengajuanOnProgress();

    void emptyPengajuan();

    void showMessageError(String message);

    void showProgress();

    void hideProgress();
  }

  interface Presenter extends BasePresenter<View> {
    void checkActiveAccount();

  }
}
