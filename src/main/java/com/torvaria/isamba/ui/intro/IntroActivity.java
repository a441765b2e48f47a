/*
 * Runs the onboarding slider. Each page change goes to an IntroPresenter, which tells this
 * activity to show the enter button on one page only. Pressing that button has the presenter
 * record in the local session that the intro was seen, then opens the login screen and closes this
 * one. The presenter is created and attached in onCreate and detached in onDestroy, so it holds
 * the view reference only while the activity exists.
 */
package com.torvaria.isamba.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.chabbal.slidingdotsplash.SlidingSplashView;
import com.torvaria.isamba.R;
import com.torvaria.isamba.ui.login.LoginActivity;

public class IntroActivity extends AppCompatActivity implements IntroContract.View, ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private IntroPresenter presenter;
    private SlidingSplashView ssv_intro;
    private Button btn_enter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        onAttachView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        presenter.checkIntroPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showButtonEnter() {
        btn_enter.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButtonEnter() {
        btn_enter.setVisibility(View.GONE);
    }

    @Override
    public void callLogin() {
        startActivity(new Intent(IntroActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onAttachView() {
        // The presenter is attached before any listener is registered, so no page or click
        // callback can reach a presenter that has no view.
        presenter = new IntroPresenter();
        presenter.onAttach(this);
        ssv_intro = findViewById(R.id.ssv_intro);
        btn_enter = findViewById(R.id.btn_enter);
        ssv_intro.addOnPageChangeListener(this);
        btn_enter.setOnClickListener(this);
    }

    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDetachView();
    }

    @Override
    public void onClick(View view) {
        // The intro-seen flag is written before the login screen starts, so it is already stored
        // when finish ends this activity.
        if (view.equals(btn_enter)) {
            presenter.addHasIntro();
            callLogin();
        }
    }
}
