/*
 * Pairs the intro screen's view calls, which toggle the enter button and open login, with the
 * presenter calls that decide and record them.
 */
package com.torvaria.isamba.ui.intro;

import com.torvaria.isamba.main.base.BasePresenter;
import com.torvaria.isamba.main.base.BaseView;

public interface IntroContract {
    interface View extends BaseView {
        void showButtonEnter();
        void hideButtonEnter();
        void callLogin();
    }

    interface Presenter extends BasePresenter<View> {
        void checkIntroPosition(int position);
        void addHasIntro();
    }
}
