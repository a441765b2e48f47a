/*
 * Runs a two-step check. It first asks for the number of active accounts and opens loan payment
 * when that number is positive; otherwise it asks for the loan status and maps it to a view
 * callback. getPencairan is a separate request that fetches the customer's debit records, using
 * the customer id kept in the session, and opens the disbursement form for the first record with
 * status "1". Every request shows progress first, and each reply, success or failure, hides it
 * before calling the view.
 */
package com.torvaria.isamba.ui.pinjaman;

import com.torvaria.isamba.data.model.request.LoanNasabahDebitRecordsReq;
import com.torvaria.isamba.data.model.response.LoanCheckActiveAccountRes;
import com.torvaria.isamba.data.model.response.LoanCheckStatusRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

/**
 * Decides between payment, disbursement or an empty-state message, using the active-account count
 * and then the loan status. The view is set in onAttach and cleared in onDetach; a reply that
 * comes after onDetach is dropped.
 */
public class PembayaranPinjamanPresenter implements PembayaranPinjamanContract.Presenter {
  /**
   * Null while detached. The request methods call showProgress on it without a check, so they must
   * only be started while a view is attached.
   */
  private PembayaranPinjamanContract.View view;

  @Override
  public void checkActiveAccount() {
    view.showProgress();
    LoanRepo.checkActiveAccount(new Callbacks.Handler<LoanCheckActiveAccountRes>() {
      @Override
      public void onSuccess(LoanCheckActiveAccountRes response) {
        if (view == null) return;
        view.hideProgress();
        // Only the first entry is read. jml_rek arrives as text and is parsed here, so "2" leads
        // to payment and "0" falls through to the status check, while non-numeric text makes
        // parseInt throw.
        String jmlRek = response.getData().get(0).getJml_rek();
        System.out.println("ini jml rek" + Integer.parseInt(jmlRek));
        if (Integer.parseInt(jmlRek) > 0) {
          view.callPembayaranPinjaman();
        } else {
          // The view is known to be attached at this point, which checkLoanStatus relies on when
          // it shows progress again.
          checkLoanStatus();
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

  public void checkLoanStatus() {
    view.showProgress();
    LoanRepo.checkLoanStatus(new Callbacks.Handler<LoanCheckStatusRes>() {
      @Override
      public void onSuccess(LoanCheckStatusRes response) {
        if (view == null) return;
        view.hideProgress();
        //Berdasarkan status loan akan mengeluarkan pesan agar sesuai dengan kebutuhan
        List<LoanCheckStatusRes.Data> res = response.getData();
        String status = res.get(0).getStatus();
        // Statuses other than "0", "1", "3", "4" and "-1" have no case, so for them the reply only
        // hides progress and leaves the view unchanged.
        switch (status) {
          case "0":
            //PENGAJUAN
            view.pengajuanOnProgress();
            break;
          case "1":
            //PENCAIRAN
            view.validateAccount();
            break;
          case "4":
          case "3":
          case "-1":
            //Belum ada pengajuan pinjaman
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

  public void getPencairan() {
    view.showProgress();
    String nasabahId = SessionRepo.get("nasabahid").getValue();
    LoanNasabahDebitRecordsReq loanNasabahDebitRecordsReq = new LoanNasabahDebitRecordsReq();
    loanNasabahDebitRecordsReq.setNasabah_id(nasabahId);
    LoanRepo.getNasabahDebitRecords(loanNasabahDebitRecordsReq, new Callbacks.Handler<LoanNasabahDebitRecordsRes>() {
      @Override
      public void onSuccess(LoanNasabahDebitRecordsRes response) {
        if (view == null) return;
        view.hideProgress();
        if (response.getData() != null) {
          //Filter menggunakan status pencairan
          int col = response.getData().size();
          // Stops at the first record whose status is "1". With no such record, or with null data,
          // the reply only hides progress.
          for (int i = 0; i < col; i++) {
            LoanNasabahDebitRecordsRes.Data res = response.getData().get(i);
            String status = res.getStatus();
            if (status.equals("1")) {
              view.callFormPencairan(res);
              return;
            }
          }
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
  public void onAttach(PembayaranPinjamanContract.View newView) {
    view = newView;
  }

  @Override
  public void onDetach() {
    view = null;
  }
}
