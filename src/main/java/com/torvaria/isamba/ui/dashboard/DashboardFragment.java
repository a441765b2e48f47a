/*
 * Runs the dashboard screen: a banner slider, menu buttons that open other screens, an error panel
 * with a retry link, and a panel shown when no loan can be disbursed. onCreateView inflates the
 * layout and keeps its root. onActivityCreated then calls onAttachView, which needs that root to
 * find its views, creates and attaches a DashboardPresenter, and asks it for banners. Presenter
 * results come back through the DashboardContract.View methods, and onDestroy detaches the
 * presenter so later replies stop reaching this fragment. The host BaseActivity supplies the
 * toolbar title and back handling used when the no-loan panel is shown.
 */
package com.torvaria.isamba.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.TextSliderView;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.local.TopBannerEntity;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.ui.akunpinjaman.AkunPinjamanActivity;
import com.torvaria.isamba.ui.akunsimpanan.AkunSimpananActivity;
import com.torvaria.isamba.ui.disbursementsimpanan.DisbursementSimpananActivity;
import com.torvaria.isamba.ui.infosimpanan.InfoSimpananActivity;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pembayaran.pinjaman.PembayaranPinjamanActivity;
import com.torvaria.isamba.ui.pembayaran.simpanan.PembayaranSimpananActivity;
import com.torvaria.isamba.ui.pencairan.PencairanActivity;
import com.torvaria.isamba.ui.pinjaman.PinjamanActivity;

import java.util.List;

public class DashboardFragment extends Fragment implements DashboardContract.View, View.OnClickListener {

    private SliderLayout sl_dashboard;
    private LinearLayout ll_message_error,ll_message_error_pencairan;
    private TextView tv_message_error,tv_error_pencairan;
    private ScrollView sv_dashboard;
    private ImageView iv_emoticon;

    private DashboardPresenter presenter;

    /**
     * Host activity for the toolbar title and back handling; it comes from the one-argument
     * constructor or, when that was not used, from getActivity in onActivityCreated.
     */
    private BaseActivity activity;
    /**
     * Root of the layout inflated in onCreateView; onAttachView looks up every view through it, so
     * it must run after inflation.
     */
    private View view;
    /**
     * The progress dialog currently or last shown; null until showProgressDialog first runs.
     */
    private MaterialDialog progress;

    public DashboardFragment(BaseActivity activity) {
        this.activity = activity;
    }

    /** For the system, which recreates the fragment this way after rotation or process death. */
    public DashboardFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreated has no activity from the constructor yet.
        if (activity == null) activity = (BaseActivity) getActivity();
        // Runs once the view exists and the activity is known, so the view lookups and activity
        // use inside the attached methods can work.
        onAttachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        return view;
    }

    @Override
    public void showBanner(List<TopBannerEntity> response) {
        hideMessageError();
        sl_dashboard.setVisibility(View.VISIBLE);
        // One slide per banner entry, each loading its image URL centre-cropped with a spinner
        // while it loads; an empty list leaves the slider visible with no slides.
        for(int i=0;i<response.size();i++){
            TextSliderView textSliderView = new TextSliderView(getContext());
            textSliderView
                    .image(response.get(i).getImg_url())
                    .setRequestOption(new RequestOptions().centerCrop())
                    .setProgressBarVisible(true);
            sl_dashboard.addSlider(textSliderView);
        }
        sl_dashboard.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sl_dashboard.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sl_dashboard.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 4000 ms, four seconds, before the slider moves to the next.
        sl_dashboard.setDuration(4000);
        sl_dashboard.stopCyclingWhenTouch(false);
    }

    @Override
    public void callFormPencairan(LoanNasabahDebitRecordsRes.Data data) {
        // The chosen record travels as the "DATA" extra, so the receiving screen must read it
        // under that same key.
        Intent intent = new Intent(getContext(), PencairanActivity.class);
        intent.putExtra("DATA",data);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // Clears any earlier error so it does not stay visible under the loading dialog.
        ll_message_error.setVisibility(View.GONE);
        showProgressDialog("Load Dashboard", "Silakan Tunggu...");
    }

    public void showProgressDialog(String title, String message) {
        // Dismisses an older dialog first so repeated calls do not stack dialogs; the new one
        // cannot be cancelled by the user and shows an indeterminate spinner until
        // hideProgressDialog runs.
        hideProgressDialog();
        progress = new MaterialDialog.Builder(getContext())
                .title(title)
                .content(message)
                .cancelable(false)
                .autoDismiss(false)
                .progress(true, 0)
                .show();
    }

    public void hideProgressDialog() {
        // The null check covers a hide before any dialog was shown.
        if (this.progress != null)
            this.progress.dismiss();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void hideBanner() {
        sl_dashboard.setVisibility(View.GONE);
    }

    @Override
    public void hideDashboard() {
        // Swaps the scrolling dashboard for the no-loan panel and sets the toolbar title that
        // onNavigationBack later checks, so the title string here and there must stay the same.
        sv_dashboard.setVisibility(View.GONE);
        ll_message_error_pencairan.setVisibility(View.VISIBLE);
        iv_emoticon.setVisibility(View.VISIBLE);
        tv_error_pencairan.setText("TIDAK ADA PINJAMAN YANG BISA DICAIRKAN");
        activity.setToolbarDefaultTitle("Pencairan Pinjaman");
        // Installs the back handler that can restore the dashboard from this panel.
        onNavigationBack();
    }

    @Override
    public void showMessageError(String message) {
        // The error panel takes the banner's place; its retry link calls getBanner again through
        // onClick.
        hideBanner();
        ll_message_error.setVisibility(View.VISIBLE);
        tv_message_error.setText(message);
    }

    @Override
    public void hideMessageError() {
        ll_message_error.setVisibility(View.GONE);
    }

    @Override
    public void callPinjaman() {
        startActivity(new Intent(getContext(),PinjamanActivity.class));
    }

    public void callMainMenu() {
        startActivity(new Intent(getContext(),MainMenuActivity.class));
    }

    public void callPinjamanDirect() {
        startActivity(new Intent(getContext(),PinjamanActivity.class));
    }

    @Override
    public void callSimpanan() {
        startActivity(new Intent(getContext(),InfoSimpananActivity.class));
    }

    @Override
    public void callPembayaranSimpanan() {
        startActivity(new Intent(getContext(),PembayaranSimpananActivity.class));
    }

    public void callPencairanPinjaman() {
        // The presenter decides the outcome: it opens the disbursement form, shows the no-loan
        // panel, or shows the error panel.
        presenter.getPencairan();
    }

    @Override
    public void callPembayaranPinjaman() {
        startActivity(new Intent(getContext(),PembayaranPinjamanActivity.class));
    }

    @Override
    public void callAkunPinjaman() {
        startActivity(new Intent(getContext(),AkunPinjamanActivity.class));
    }

    @Override
    public void callAkunSimpanan() {
        startActivity(new Intent(getContext(),AkunSimpananActivity.class));
    }

    @Override
    public void callPenarikanSimpanan() {
        startActivity(new Intent(getContext(),DisbursementSimpananActivity.class));
    }

    @Override
    public void onAttachView() {
        // A new presenter is made on each call and attached before getBanner below, so its view
        // reference is already set.
        presenter = new DashboardPresenter();
        presenter.onAttach(this);

        sl_dashboard = view.findViewById(R.id.sl_dashboard);
        ll_message_error = view.findViewById(R.id.ll_message_error);
        sv_dashboard = view.findViewById(R.id.sv_dashboard);
        iv_emoticon = view.findViewById(R.id.iv_emoticon);
        ll_message_error_pencairan = view.findViewById(R.id.ll_message_error_pencairan);
        tv_message_error = view.findViewById(R.id.tv_message_error);
        tv_error_pencairan = view.findViewById(R.id.tv_message_error_pencairan);
        TextView tv_message_error_retry = view.findViewById(R.id.tv_message_error_retry);
        Button btn_pinjaman = view.findViewById(R.id.btn_pinjaman);
        Button btn_simpanan = view.findViewById(R.id.btn_simpanan);
        Button btn_pembayaran_pinjaman = view.findViewById(R.id.btn_pembayaran_pinjaman);
        Button btn_pembayaran_simpanan = view.findViewById(R.id.btn_pembayaran_simpanan);
        Button btn_penarikan_simpanan = view.findViewById(R.id.btn_penarikan_simpanan);
        Button btn_request_pencairan = view.findViewById(R.id.btn_request_pencairan);
        Button btn_akun_pinjaman = view.findViewById(R.id.btn_akun_pinjaman);
        Button btn_akun_simpanan = view.findViewById(R.id.btn_akun_simpanan);

        // The no-loan panel starts hidden and appears only through hideDashboard.
        ll_message_error_pencairan.setVisibility(View.GONE);

        tv_message_error_retry.setOnClickListener(this);
        btn_pinjaman.setOnClickListener(this);
        btn_simpanan.setOnClickListener(this);
        btn_pembayaran_pinjaman.setOnClickListener(this);
        btn_pembayaran_simpanan.setOnClickListener(this);
        // Four buttons start hidden yet still get this listener, so making one visible is enough
        // for its click to work.
        btn_penarikan_simpanan.setVisibility(View.GONE);
        btn_penarikan_simpanan.setOnClickListener(this);
        btn_request_pencairan.setVisibility(View.GONE);
        btn_pembayaran_pinjaman.setVisibility(View.GONE);
        btn_pembayaran_simpanan.setVisibility(View.GONE);
        btn_request_pencairan.setOnClickListener(this);
        btn_akun_pinjaman.setOnClickListener(this);
        btn_akun_simpanan.setOnClickListener(this);

        presenter.getBanner();
        hideMessageError();
    }

    @Override
    public void onDetachView() {
        // The presenter is null if the fragment is destroyed before onActivityCreated ran.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDetachView();
    }

    @Override
    public void onClick(View v) {
        // Each id leads to its matching call method, the retry link reloads banners, and a click
        // from any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_message_error_retry:
                presenter.getBanner();
                break;
            case R.id.btn_pinjaman:
                callPinjaman();
                break;
            case R.id.btn_simpanan:
                callSimpanan();
                break;
            case R.id.btn_pembayaran_pinjaman:
                callPembayaranPinjaman();
                break;
            case R.id.btn_pembayaran_simpanan:
                callPembayaranSimpanan();
                break;
            case R.id.btn_penarikan_simpanan:
                callPenarikanSimpanan();
                break;
            case R.id.btn_request_pencairan:
                callPencairanPinjaman();
                break;
            case R.id.btn_akun_pinjaman:
                callAkunPinjaman();
                break;
            case R.id.btn_akun_simpanan:
                callAkunSimpanan();
                break;
        }
    }

    @Override
    public void onNavigationBack(){
        // Replaces the activity's back action. The restore runs only while the toolbar title
        // equals the one hideDashboard set, bringing the dashboard back and clearing the no-loan
        // panel and its text.
        activity.onNavigationBackDefault(() -> {
            if(activity.tb_default.getTitle().equals("Pencairan Pinjaman")){
                sv_dashboard.setVisibility(View.VISIBLE);
                ll_message_error_pencairan.setVisibility(View.GONE);
                tv_error_pencairan.setText("");
                iv_emoticon.setVisibility(View.GONE);
            }
        });
    }
}
