/*
 * Loads what the loan screen shows by chaining remote calls. The loan status decides whether to
 * show a message or continue, the bank-info check then stores the customer's bank id in the
 * session, and finally the loan list is fetched. getHistoriPinjaman is a separate request that
 * opens the disbursement form for the first debit record with status "1". The list, history and
 * bank requests read customer values from SessionRepo, and all results reach the screen only
 * through the attached view.
 */
package com.torvaria.isamba.ui.pinjaman;

import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.request.DebitStyleReq;
import com.torvaria.isamba.data.model.request.LoanNasabahDebitRecordsReq;
import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.response.LoanCheckStatusRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.LoanRepo;
import com.torvaria.isamba.data.repository.remote.MainRepo;
import com.torvaria.isamba.data.repository.remote.NasabahInfoRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import java.util.List;

public class PinjamanPresenter implements PinjamanContract.Presenter {
  /**
   * Set in onAttach and cleared in onDetach. Every callback here uses it without a null check, so
   * the view has to stay attached until each reply arrives.
   */
  private PinjamanContract.View view;

  @Override
  public void getListPinjaman() {
    view.showProgress();
    DebitStyleReq request = new DebitStyleReq();
    request.setKode_group4(SessionRepo.get("kodeGroup4").getValue());
    // The office code and user id are fixed literals; only the group code comes from the session.
    request.setKodeKantor("001");
    request.setUserId("108");
    MainRepo.getDebitStyle(request, new Callbacks.Handler<MainDebitStyleRes>() {
      @Override
      public void onSuccess(MainDebitStyleRes response) {
        view.hideProgress();
        view.showListPinjaman(response);
      }

      @Override
      public void onFailed(BaseResponse response) {
        view.hideProgress();
        view.showMessageError(response.getMessage());
      }

      @Override
      public void onError(String message) {
        view.hideProgress();
        view.showMessageError(message);
      }
    });
  }

  @Override
  public void checkLoanStatus() {
    view.showProgress();
    LoanRepo.checkLoanStatus(new Callbacks.Handler<LoanCheckStatusRes>() {
      @Override
      public void onSuccess(LoanCheckStatusRes response) {
        view.hideProgress();
        //Berdasarkan status loan akan mengeluarkan pesan agar sesuai dengan kebutuhan
        List<LoanCheckStatusRes.Data> res = response.getData();
        String status = res.get(0).getStatus();
        // For example, status "0" shows the in-progress message and "1" the approved message. "3",
        // "4" or "-1" go on to the bank check, and any other value, such as "2", shows the
        // active-loan message.
        switch (status) {
          case "0":
            //PENGAJUAN
            view.showMessageOnProgress();
            break;
          case "1":
            //PENCAIRAN
            view.showMessageApprove();
            break;
          case "4":
          case "3":
          case "-1":
            //Belum ada pengajuan pinjaman
            checkBankInfo();
            break;
          default:
            view.showMessageCannotLoan();
            break;
        }
      }

      @Override
      public void onFailed(BaseResponse response) {
        view.hideProgress();
        view.showMessageError(response.getMessage());
      }

      @Override
      public void onError(String message) {
        view.hideProgress();
        view.showMessageError(message);
      }
    });
  }

  @Override
  public void getHistoriPinjaman() {
    view.showProgress();
    String nasabahId = SessionRepo.get("nasabahid").getValue();
    LoanNasabahDebitRecordsReq loanNasabahDebitRecordsReq = new LoanNasabahDebitRecordsReq();
    loanNasabahDebitRecordsReq.setNasabah_id(nasabahId);
    LoanRepo.getNasabahDebitRecords(loanNasabahDebitRecordsReq, new Callbacks.Handler<LoanNasabahDebitRecordsRes>() {
      @Override
      public void onSuccess(LoanNasabahDebitRecordsRes response) {
        view.hideProgress();
        if (response.getData() != null) {
          //Filter menggunakan status pencairan
          int col = response.getData().size();
          // Only the first record with status "1" is used. If none matches, or data is null, the
          // reply just hides progress.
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
        view.hideProgress();
        view.showMessageError(response.getMessage());
      }

      @Override
      public void onError(String message) {
        view.hideProgress();
        view.showMessageError(message);
      }
    });
  }

  @Override
  public void checkBankInfo() {
    view.showProgress();
    NasabahInfoBankInfoReq request = new NasabahInfoBankInfoReq();
    request.setNasabah_id(SessionRepo.get("nasabahid").getValue());
    NasabahInfoRepo.getNasabahBankInfo(request, new Callbacks.Handler<NasabahInfoBankInfoRes>() {
      @Override
      public void onSuccess(NasabahInfoBankInfoRes response) {
        // Only the first bank entry is read. Its bank id is saved in the session under bankid
        // before the list is loaded. Progress is not hidden here because getListPinjaman shows it
        // again and hides it on its own reply.
        List<NasabahInfoBankInfoRes.Data> data = response.getData();
        String bankId = data.get(0).getBank_id();
        SessionEntity sessionBankId = new SessionEntity("bankid", bankId);
        SessionRepo.add(sessionBankId);
        getListPinjaman();
      }

      @Override
      public void onFailed(BaseResponse response) {
        // A failed reply is treated as no bank info on file, and showMessageNoBank hides progress
        // itself.
        view.showMessageNoBank();
      }

      @Override
      public void onError(String message) {
        view.hideProgress();
        view.showMessageError(message);
      }
    });
  }

  @Override
  public void onAttach(PinjamanContract.View newView) {
    view = newView;
  }

  @Override
  public void onDetach() {
    view = null;
  }
}
