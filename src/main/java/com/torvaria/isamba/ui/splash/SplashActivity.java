/*
 * Runs the launch screen: after a fixed delay it decides where to go from what is stored locally,
 * and it downloads the reference data first when that data is missing. The presenter answers every
 * question about stored data, while this activity owns the spinner, the retry panel and
 * navigation. When data is missing and the network is up, a background task asks the presenter to
 * reload it and then repeats the same check. Without a network the retry panel appears, and
 * tapping retry repeats the check too.
 */
package com.torvaria.isamba.ui.splash;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.torvaria.isamba.R;
import com.torvaria.isamba.ui.intro.IntroActivity;
import com.torvaria.isamba.ui.login.LoginActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.utils.Func;

public class SplashActivity extends AppCompatActivity implements SplashContract.View {
    private SplashPresenter presenter;
    /**
     * The handler is created on the main thread, so delayed checks run there; onDestroy clears its
     * queue so a pending check cannot fire after the activity is gone.
     */
    private final Handler handler = new Handler();

    private LinearLayout ll_retry;
    private TextView tv_message_error;
    private SpinKitView spin_kit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        onAttachView();
    }

    @Override
    public void checkSession() {
        showProgress();
        hideMessageError();
        // Every call waits 3000 ms before deciding, including the calls that come from retry and
        // from the loader.
        handler.postDelayed(() -> {
            // When the data is present, a user who has never seen the intro goes to it first;
            // otherwise a stored login leads to the main menu and anything else leads to login.
            if (presenter.mainDataIsExist()) {
                if (presenter.checkIntro()) {
                    if (presenter.hasLogin())
                        callMainMenu();
                    else
                        callLogin();
                } else {
                    callIntro();
                }
            } else {
                if (Func.isNetworkConnected())
                    new TaskLoader(this, presenter).execute(); // load main data into local storage
                else {
                    hideProgress();
                    // An empty message makes showMessageError fall back to the no-internet text.
                    showMessageError("");
                }
            }
        }, 3000);
    }

    @Override
    public void callIntro() {
        Intent intent = new Intent(this, IntroActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void callLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void callMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress() {
        spin_kit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        spin_kit.setVisibility(View.GONE);
    }

    @Override
    public void showMessageError(String message) {
        ll_retry.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message))
            tv_message_error.setText(R.string.no_internet_connection);
        else
            tv_message_error.setText(message);
    }

    @Override
    public void hideMessageError() {
        ll_retry.setVisibility(View.GONE);
    }

    @Override
    public void onAttachView() {
        presenter = new SplashPresenter();
        presenter.onAttach(this);

        spin_kit        = findViewById(R.id.spin_kit);
        ll_retry        = findViewById(R.id.ll_retry);
        tv_message_error= findViewById(R.id.tv_message_error);

        /* onclick listener */
        TextView tv_retry = findViewById(R.id.tv_retry);
        tv_retry.setOnClickListener(view -> checkSession());

        checkSession();
    }

    @Override
    public void onDetachView() {
        if (presenter != null)
            presenter.onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        onDetachView();
    }

    /**
     * The class is static so it keeps no hidden reference to the activity; it holds only the view
     * and presenter passed in.
     */
    private static class TaskLoader extends AsyncTask<String, String, String> {
        private SplashPresenter presenter;
        private SplashContract.View view;

        public TaskLoader(SplashContract.View view, SplashPresenter presenter) {
            this.view = view;
            this.presenter = presenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread. Reloading first wipes all local tables, session entries
            // included, and then fetches again.
            presenter.initMainData();

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Back on the main thread, it repeats the session check, which again waits before
            // testing whether the data now exists.
            view.checkSession();
        }
    }
}
