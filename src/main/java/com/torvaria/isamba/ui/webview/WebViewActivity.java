/*
 * Loads the page named by the intent's URL extra into a WebView, with TITLE as the toolbar title
 * and TYPE deciding what happens when a payment redirect page finishes loading. A load runs only
 * while a network connection is active; the swipe-refresh spinner marks it in progress, and
 * pulling to refresh repeats the same load. When a finished page's URL starts with the redirect
 * prefix, the last path segment becomes the merchant order id. For the two known types that id is
 * sent to the payment repository, and the first record of the reply fills a success fragment laid
 * over the content. Any other type gets a plain success dialog instead.
 */
package com.torvaria.isamba.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvaria.isamba.R;
import com.torvaria.isamba.data.model.request.DuitkuGetRedirectPaymentInfoReq;
import com.torvaria.isamba.data.model.response.DuitkuGetRedirectPaymentInfoRes;
import com.torvaria.isamba.data.repository.remote.DuitkuRepo;
import com.torvaria.isamba.main.base.BaseActivity;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;
import com.torvaria.isamba.ui.pembayaran.pinjaman.DialogPaymentSuksesFragment;
import com.torvaria.isamba.utils.Callbacks;

import java.net.URI;
import java.net.URISyntaxException;

public class WebViewActivity extends BaseActivity {
    /**
     * Spinner shown while a page loads; showSwipe and hideSwipe check its state first, so calling
     * them again does nothing extra.
     */
    private SwipeRefreshLayout swiperefresh;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        initialize();
    }

    private void initialize() {
        swiperefresh = findViewById(R.id.swiperefresh);
        webview = findViewById(R.id.webview);

        // The extras are read once here and captured by the refresh listener, so each refresh
        // reloads the original URL with the original type, not whatever page the user has moved
        // to.
        String title = getIntent().getStringExtra("TITLE");
        final String url = getIntent().getStringExtra("URL");
        final String type = getIntent().getStringExtra("TYPE");
        setToolbarDefaultTitle(title);

        onNavigationBackDefault(this::finish);

        loadUrl(url,type);

        swiperefresh.setOnRefreshListener(() -> {
            loadUrl(url,type);
        });
    }

    private void loadUrl(final String url, final String type){
        if (isNetworkAvailable()) {
            showSwipe();
            webview.setWebViewClient(new WebViewActivity.myWebClient());
            // Enabled before loadUrl so scripts already run on the first page.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadUrl(url);
            webview.setWebViewClient(new WebViewClient() {
                // Runs for each page that finishes, redirects included; this url parameter shadows
                // the outer one, so the checks below apply to the page just loaded.
                public void onPageFinished(WebView view, final String url) {
                    hideSwipe();

                    // Only pages under the redirect prefix start a payment lookup; every other
                    // page just clears the spinner.
                    if(url.startsWith("https://app.payments-portal.example/redirect")){
                        URI uri = null;

                        try {
                            uri = new URI(url);
                            String path = uri.getPath();
                            // Takes the text after the last slash of the path: a path ending in
                            // /orders/ABC123 yields ABC123, and a path ending in a slash yields an
                            // empty string.
                            String merchantOrderId = path.substring(path.lastIndexOf('/') + 1);

                            // Two type values each start a lookup with their own request type code
                            // and success texts; any other value falls through to the plain
                            // dialog.
                            if(type.equals("pembayaranPinjaman")){
                                DuitkuGetRedirectPaymentInfoReq req = new DuitkuGetRedirectPaymentInfoReq();
                                req.setMerchantOrderId(merchantOrderId);
                                req.setType("KRE");

                                DuitkuRepo.getRedirectPaymentInfo(req, new Callbacks.Handler<DuitkuGetRedirectPaymentInfoRes>() {
                                    @Override
                                    public void onSuccess(DuitkuGetRedirectPaymentInfoRes response) {
                                        // Only the first record of the reply's data list is used.
                                        DuitkuGetRedirectPaymentInfoRes.Data data = response.getData().get(0);

                                        // Hides the activity's toolbar so the success fragment,
                                        // added over the whole content area, shows without it.
                                        tb_default.setVisibility(View.GONE);
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        DialogPaymentSuksesFragment paymentSuksesFragment = new DialogPaymentSuksesFragment();
                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                        // The message and label texts are the only arguments that
                                        // differ from the setoranSimpanan branch; the rest are
                                        // copied from the reply record.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("payment_message", "Pembayaran Pinjaman Berhasil");
                                        bundle.putString("payment_label", "Jumlah Pembayaran");
                                        bundle.putString("tgl_trans", data.getTgl_trans());
                                        bundle.putString("jam_trans", data.getJam_trans());
                                        bundle.putString("no_rekening", data.getNo_rekening());
                                        bundle.putString("nama_nasabah", data.getNama_nasabah());
                                        bundle.putString("paymentAmount", data.getPaymentAmount());
                                        bundle.putString("paymentMethod", data.getPaymentMethod());
                                        bundle.putString("desc_payment", data.getDesc_payment());
                                        bundle.putString("reference", data.getReference());
                                        paymentSuksesFragment.setArguments(bundle);
                                        // Added over android.R.id.content and pushed on the back
                                        // stack, so Back removes the fragment;
                                        // commitAllowingStateLoss lets the commit go through even
                                        // if the reply arrives after state was saved, though the
                                        // change may then be lost on restore.
                                        fragmentTransaction.add(android.R.id.content, paymentSuksesFragment).addToBackStack(null).commitAllowingStateLoss();
                                    }

                                    @Override
                                    public void onFailed(BaseResponse response) {
                                        // Failure and error both show a dismiss-only dialog,
                                        // leaving the page loaded and the toolbar visible.
                                        MaterialDialog.Builder builder = showMessageDialog(null, response.getMessage(), "OK");
                                        builder.onPositive((dialog,  action) -> dialog.dismiss());
                                        builder.show();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
                                        builder.onPositive((dialog,  action) -> dialog.dismiss());
                                        builder.show();
                                    }
                                });
                            } else if(type.equals("setoranSimpanan")){
                                // Same flow as the branch above, differing only in the request
                                // type code and in the message and label texts.
                                DuitkuGetRedirectPaymentInfoReq req = new DuitkuGetRedirectPaymentInfoReq();
                                req.setMerchantOrderId(merchantOrderId);
                                req.setType("TAB");

                                DuitkuRepo.getRedirectPaymentInfo(req, new Callbacks.Handler<DuitkuGetRedirectPaymentInfoRes>() {
                                    @Override
                                    public void onSuccess(DuitkuGetRedirectPaymentInfoRes response) {
                                        DuitkuGetRedirectPaymentInfoRes.Data data = response.getData().get(0);

                                        tb_default.setVisibility(View.GONE);
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        DialogPaymentSuksesFragment paymentSuksesFragment = new DialogPaymentSuksesFragment();
                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("payment_message", "Setoran Simpanan Berhasil");
                                        bundle.putString("payment_label", "Jumlah Setoran");
                                        bundle.putString("tgl_trans", data.getTgl_trans());
                                        bundle.putString("jam_trans", data.getJam_trans());
                                        bundle.putString("no_rekening", data.getNo_rekening());
                                        bundle.putString("nama_nasabah", data.getNama_nasabah());
                                        bundle.putString("paymentAmount", data.getPaymentAmount());
                                        bundle.putString("paymentMethod", data.getPaymentMethod());
                                        bundle.putString("desc_payment", data.getDesc_payment());
                                        bundle.putString("reference", data.getReference());
                                        paymentSuksesFragment.setArguments(bundle);
                                        fragmentTransaction.add(android.R.id.content, paymentSuksesFragment).addToBackStack(null).commitAllowingStateLoss();
                                    }

                                    @Override
                                    public void onFailed(BaseResponse response) {
                                        MaterialDialog.Builder builder = showMessageDialog(null, response.getMessage(), "OK");
                                        builder.onPositive((dialog,  action) -> dialog.dismiss());
                                        builder.show();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        MaterialDialog.Builder builder = showMessageDialog(null, message, "OK");
                                        builder.onPositive((dialog,  action) -> dialog.dismiss());
                                        builder.show();
                                    }
                                });
                            } else{
                                // Fallback for any other type: names the order id in a success
                                // dialog, and OK opens the main menu.
                                MaterialDialog.Builder builder = showMessageDialog(null, "Sukses " +
                                        "Melakukan Pembayaran " + merchantOrderId, "OK");
                                builder.onPositive((dialog,  action) -> {
                                    // Started without flags, so MainMenuActivity opens on top of
                                    // this activity, which stays in the stack.
                                    Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
                                    startActivity(intent);
                                });
                                builder.show();
                            }
                        } catch (URISyntaxException e) {
                            // URISyntaxException is checked and onPageFinished cannot declare it,
                            // so it goes through sneakyThrow as the same object rather than being
                            // wrapped.
                            throw sneakyThrow(e);
                        }
                    }
                }

                // rethrows the checked exception unchanged
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // T is erased, so this cast does no runtime check; the RuntimeException return
                    // is never produced and only lets the caller write throw so the compiler sees
                    // that path end.
                    throw (T) thrown;
                }
            });
        } else {
            // A pull to refresh has started the spinner already.
            hideSwipe();
            // The load is skipped outright; nothing retries until the user pulls to refresh again.
            Toast.makeText(this, "Internet Disconnected", Toast.LENGTH_LONG).show();
        }
    }

    private void showSwipe() {
        // Checking first avoids restarting the indicator when a pull gesture has already turned it
        // on.
        if (!swiperefresh.isRefreshing()) {
            swiperefresh.setRefreshing(true);
        }
    }

    private void hideSwipe() {
        // Checking first avoids a redundant state change when no refresh is showing.
        if (swiperefresh.isRefreshing()) {
            swiperefresh.setRefreshing(false);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network and it reports being connected; a null active
        // network counts as offline.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Client that opens every requested URL in the same WebView.
     */
    public static class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading here and returning true keeps the navigation inside this WebView instead of
            // passing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
