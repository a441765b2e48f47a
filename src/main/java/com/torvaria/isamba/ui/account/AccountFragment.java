/*
 * Shows the account screen and sends its menu entries to other screens. The signed-in state comes
 * from the local session store: a haslogin entry switches between the profile panel and the login
 * prompt. On each resume, if a nasabahid entry exists, the fragment fetches that customer's
 * profile from the server. It writes username, hp, score and headimg back into the session, then
 * redraws the panel from those entries. Logout removes the haslogin entry, opens the login screen
 * and finishes the host activity.
 */
package com.torvaria.isamba.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.SessionEntity;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoReq;
import com.torvaria.isamba.data.model.response.NasabahBaseInfoRes;
import com.torvaria.isamba.data.repository.local.SessionRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.akunpinjaman.AkunPinjamanActivity;
import com.torvaria.isamba.ui.akunsimpanan.AkunSimpananActivity;
import com.torvaria.isamba.ui.bank.BankActivity;
import com.torvaria.isamba.ui.bantuan.BantuanActivity;
import com.torvaria.isamba.ui.login.LoginActivity;
import com.torvaria.isamba.ui.profile.ProfileActivity;
import com.torvaria.isamba.ui.webview.WebViewActivity;
import com.torvaria.isamba.utils.Callbacks;

public class AccountFragment extends Fragment implements View.OnClickListener
{
    /**
     * The host is used for progress and message dialogs. It is set by the constructor or by
     * onAttach, and the cast in onAttach requires the host to be a BaseActivity.
     */
    private BaseActivity activity;

    private RelativeLayout rl_form_account;
    private RelativeLayout rl_form_not_loggin;
    private ImageView iv_headimg;
    private TextView tv_username;
    private TextView tv_point;

    private View view;
    /**
     * The empty constructor lets the system recreate the fragment. In that case onAttach fills in
     * the activity.
     */
    public AccountFragment() {}

    public AccountFragment(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    /**
     * Views are looked up here, after onCreateView has stored the inflated layout in view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, container, false);
        return view;
    }

    /**
     * Binds the views, sends their clicks to this fragment's onClick and draws the login state.
     * The points, loan and savings cards are hidden at the end, so their click cases exist but
     * cannot be reached while those cards stay hidden.
     */
    private void initialize() {
        rl_form_account = view.findViewById(R.id.rl_form_account);
        rl_form_not_loggin = view.findViewById(R.id.rl_form_not_loggin);
        iv_headimg = view.findViewById(R.id.iv_headimg);
        ImageView iv_edit_account = view.findViewById(R.id.iv_edit_account);
        CardView cv_point = view.findViewById(R.id.cv_point);
        CardView cv_bank = view.findViewById(R.id.cv_bank);
        CardView cv_loan_account = view.findViewById(R.id.cv_loan_account);
        CardView cv_invest_account = view.findViewById(R.id.cv_invest_account);
        CardView cv_bantuan = view.findViewById(R.id.cv_bantuan);
        CardView cv_syarat = view.findViewById(R.id.cv_syarat);
        CardView cv_privacy = view.findViewById(R.id.cv_privacy);
        CardView cv_about = view.findViewById(R.id.cv_about);
        CardView cv_logout = view.findViewById(R.id.cv_logout);
        tv_username = view.findViewById(R.id.tv_username);
        tv_point = view.findViewById(R.id.tv_point);
        Button btn_login = view.findViewById(R.id.btn_login);

        iv_edit_account.setOnClickListener(this);
        cv_bank.setOnClickListener(this);
        cv_loan_account.setOnClickListener(this);
        cv_invest_account.setOnClickListener(this);
        cv_bantuan.setOnClickListener(this);
        cv_syarat.setOnClickListener(this);
        cv_privacy.setOnClickListener(this);
        cv_about.setOnClickListener(this);
        cv_logout.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // Draws from what is already stored, before the network refresh that onResume starts.
        checkLogin();

        cv_point.setVisibility(View.GONE);
        cv_loan_account.setVisibility(View.GONE);
        cv_invest_account.setVisibility(View.GONE);
    }

    /**
     * Runs each time the fragment returns to the foreground, so the panel is fetched again after
     * another screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserFullInfo();
    }

    private void getUserFullInfo() {
        // With no stored nasabahid there is nothing to fetch, and no spinner is shown.
        if (SessionRepo.get("nasabahid") == null) return;
        String id = SessionRepo.get("nasabahid").getValue();
        activity.showProgressDialog("Initialize","Silakan Tunggu...");

        NasabahBaseInfoReq nr = new NasabahBaseInfoReq();
        nr.setNasabahId(id);
        NasabahRepo.getNasabahBaseInfo(nr, new Callbacks.Handler<NasabahBaseInfoRes>() {
            @Override
            public void onSuccess(NasabahBaseInfoRes response) {
                activity.hideProgressDialog();
                // Only the first element of the returned list is used.
                NasabahBaseInfoRes.Data nasabah = response.getData().get(0);
                // One entity is reused for all four writes. Each add stores the key and value set
                // just before it.
                SessionEntity se = new SessionEntity();
                se.setKey("username");
                se.setValue(nasabah.getUsername());
                SessionRepo.add(se);

                se.setKey("hp");
                se.setValue(nasabah.getHp());
                SessionRepo.add(se);

                se.setKey("score");
                se.setValue(nasabah.getScore());
                SessionRepo.add(se);

                se.setKey("headimg");
                se.setValue(nasabah.getHeadImg());
                SessionRepo.add(se);

                // Redraws the panel from the entries just written.
                checkLogin();
            }

            @Override
            public void onFailed(BaseResponse response) {
                activity.hideProgressDialog();
                // The failure and error paths both close the spinner first, then show the server
                // message or the error text in an OK dialog.
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                activity.hideProgressDialog();
                showMessage(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen. The three document cards open the in-app web view with a title
        // string and a page address.
        switch (v.getId()) {
            case R.id.iv_edit_account:
                startActivity(new Intent(getContext(), ProfileActivity.class));
            break;
            case R.id.cv_bank:
                startActivity(new Intent(getContext(), BankActivity.class));
            break;
            case R.id.cv_loan_account:
                startActivity(new Intent(getContext(), AkunPinjamanActivity.class));
            break;
            case R.id.cv_invest_account:
                startActivity(new Intent(getContext(), AkunSimpananActivity.class));
            break;
            case R.id.cv_bantuan:
                startActivity(new Intent(getContext(), BantuanActivity.class));
            break;
            case R.id.cv_syarat:
                callWebView(getResources().getString(R.string.syarat_dan_ketentuan),"https://portal.example/syarat_ketentuan.php");
            break;
            case R.id.cv_privacy:
                callWebView(getResources().getString(R.string.privacy_policy),"https://portal.example/privacy_policy.php");
            break;
            case R.id.cv_about:
                callWebView(getResources().getString(R.string.tentang_kami),"https://portal.example/tentang_kami.php");
            break;
            case R.id.cv_logout:
                // The session is cleared before the login screen starts. Finishing the host keeps
                // the back button from returning to this account screen.
                deleteAllLocalStorage();
                startActivity(new Intent(getContext(), LoginActivity.class));
                requireActivity().finish();
            break;
            case R.id.btn_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                requireActivity().finish();
            break;
        }
    }

    /**
     * The title and address go to the web view as the TITLE and URL extras.
     */
    private void callWebView(String title, String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("TITLE",title);
        intent.putExtra("URL",url);
        startActivity(intent);
    }

    /**
     * Only the presence of haslogin decides the branch. An empty score shows "0 Points", and a
     * score of "120" shows "120 Points". The avatar is loaded, cropped to a circle, only when a
     * headimg entry exists.
     */
    private void checkLogin() {

        if (SessionRepo.get("haslogin") != null) {
            this.rl_form_account.setVisibility(View.VISIBLE);
            this.rl_form_not_loggin.setVisibility(View.GONE);

            tv_username.setText(SessionRepo.get("username").getValue());
            tv_point.setText((TextUtils.isEmpty(SessionRepo.get("score").getValue()) ? "0" : SessionRepo.get("score").getValue()) +" Points");
            if (SessionRepo.get("headimg") != null) {
                Glide.with(this).load(SessionRepo.get("headimg").getValue()).circleCrop().into(iv_headimg);
            }
        } else {
            this.rl_form_account.setVisibility(View.GONE);
            this.rl_form_not_loggin.setVisibility(View.VISIBLE);
        }
    }

    public void showMessage(String message) {
        // The builder comes from the host. Its OK handler dismisses the dialog explicitly because
        // that builder turns autoDismiss off.
        MaterialDialog.Builder builder = activity.showMessageDialog(null, message,"OK");
        builder.onPositive((dialog, which) -> dialog.dismiss());

        builder.show();
    }

    /**
     * Only haslogin is removed, which is the key checkLogin tests. Other session entries, such as
     * nasabahid and the profile values, stay stored.
     */
    public void deleteAllLocalStorage() {
        SessionRepo.deleteByKey("haslogin");
    }

}
