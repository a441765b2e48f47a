/*
 * Defines the contract between the savings info screen and its presenter. The view shows progress
 * and messages, receives the fetched all-info response and opens the follow-up screens. The
 * presenter fetches that info and reads a loan detail from an Intent.
 */
package com.torvaria.isamba.ui.infosimpanan;

import android.content.Intent;

import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface InfoSimpananContract {

    interface View extends BaseView{
        void showProgress(String message);
        void hideProgress();
        void showMessage(String message);
        void checkStatus(NasabahAllInfoRes response);
        void callInfoDataDiri();
        void callInfoUploadKtp();
        void callKonfirmasiSimpanan();
    }

    interface Presenter extends BasePresenter<View> {
        void getUserAllInfo();
        void getDetailPinjaman(Intent intent);
    }

}
