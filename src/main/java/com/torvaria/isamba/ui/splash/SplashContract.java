/*
 * Defines the two sides of the splash screen: the presenter seeds, downloads and tests locally
 * stored reference and session data, and the view shows progress or a retry message and moves on
 * to intro, login or main menu.
 */
package com.torvaria.isamba.ui.splash;

import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface SplashContract {
    interface Presenter extends BasePresenter<View> {
        void addJenisKelamin();
        void addMarital();
        void initMainData();
        void deleteAllLocalStorage();

        void getListBank();
        void getListCss();
        void getListTopBanner();

        boolean checkIntro();
        boolean hasLogin();

        boolean mainDataIsExist();
        boolean cssIsExist();
    }

    interface View extends BaseView {
        void checkSession();
        void callIntro();
        void callLogin();
        void callMainMenu();

        void showProgress();
        void hideProgress();

        void showMessageError(String message);
        void hideMessageError();
    }
}
