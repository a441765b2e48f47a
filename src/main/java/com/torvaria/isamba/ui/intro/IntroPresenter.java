/*
 * Decides enter-button visibility from the slider's page index and writes the intro-seen flag to
 * the local session store. It holds its view only between onAttach and onDetach.
 */
package com.torvaria.isamba.ui.intro;

import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.repository.local.SessionRepo;

public class IntroPresenter implements IntroContract.Presenter {
    private IntroContract.View view;

    @Override
    public void checkIntroPosition(int position) {
        // Page indexes start at 0, so the button shows only on the third page; index 1, for
        // example, hides it.
        if (position == 2) {
            view.showButtonEnter();
        } else {
            view.hideButtonEnter();
        }
    }

    @Override
    public void addHasIntro() {
        SessionEntity se = new SessionEntity();
        se.setKey("hasintro");
        se.setValue("true");
        SessionRepo.add(se);
    }

    @Override
    public void onAttach(IntroContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }
}
