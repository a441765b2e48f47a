/*
 * Each method wraps one lookup endpoint of the shared service from App in a Retrofit Call. It
 * hands the Call to a new RetrofitExecute, with this class's tag and the method name, for
 * asynchronous delivery to the handler. The caller supplies every request object, unlike the
 * Duitku methods that build their IDReq themselves. The three regional selections take separate
 * request types, matching the KotaKab, Kecamatan and Kelurahan tables whose DAOs filter by parent
 * codes.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.DebitStyleReq;
import com.torvaria.isamba.data.model.request.IDReq;
import com.torvaria.isamba.data.model.request.MainSelectionKecamatanReq;
import com.torvaria.isamba.data.model.request.MainSelectionKelurahanReq;
import com.torvaria.isamba.data.model.request.MainSelectionKotaKabReq;
import com.torvaria.isamba.data.model.request.MainTopBannerReq;
import com.torvaria.isamba.data.model.request.SavePertanyaanReq;
import com.torvaria.isamba.data.model.response.MainBankCodesRes;
import com.torvaria.isamba.data.model.response.MainDebitStyleRes;
import com.torvaria.isamba.data.model.response.MainSelectionKecamatanRes;
import com.torvaria.isamba.data.model.response.MainSelectionKelurahanRes;
import com.torvaria.isamba.data.model.response.MainSelectionKotaKabRes;
import com.torvaria.isamba.data.model.response.MainSelectionRes;
import com.torvaria.isamba.data.model.response.MainTopBannerRes;
import com.torvaria.isamba.data.model.response.SavePertanyaanRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

/**
 * Static entry points for the shared lookup endpoints (banks, pick lists, banners, loan products, questions); results reach only the handler.
 */
public class MainRepo {

    /**
     * Passed to RetrofitExecute on every call, together with the method's name.
     */
    private static final String TAG = "MainRepo";

    /**
     * The caller builds the IDReq; nothing is added here.
     */
    public static void getBankCodes(IDReq req, final Callbacks.Handler<MainBankCodesRes> callback) {
        Call<MainBankCodesRes> call = App.getIsambaService().getBankCodes(req);
        new RetrofitExecute<MainBankCodesRes>().enqueue(call, TAG, "getBankCodes", callback);
    }

    /**
     * Shares the IDReq type with getBankCodes but reaches a different endpoint with its own
     * response type.
     */
    public static void getSelection(IDReq req, final Callbacks.Handler<MainSelectionRes> callback) {
        Call<MainSelectionRes> call = App.getIsambaService().getSelection(req);
        new RetrofitExecute<MainSelectionRes>().enqueue(call, TAG, "getSelection", callback);
    }

    public static void getTopBanner(MainTopBannerReq req, final Callbacks.Handler<MainTopBannerRes> callback) {
        Call<MainTopBannerRes> call = App.getIsambaService().getTopBanner(req);
        new RetrofitExecute<MainTopBannerRes>().enqueue(call, TAG, "getTopBanner", callback);
    }

    /**
     * DebitStyleReq is passed through as given, and MainDebitStyleRes is the response the handler
     * receives.
     */
    public static void getDebitStyle(DebitStyleReq req, final Callbacks.Handler<MainDebitStyleRes> callback) {
        Call<MainDebitStyleRes> call = App.getIsambaService().getDebitStyle(req);
        new RetrofitExecute<MainDebitStyleRes>().enqueue(call, TAG, "getDebitStyle", callback);
    }

    /**
     * Each regional lookup takes its own request type, which the caller fills; this method adds
     * nothing.
     */
    public static void getSelectionKotaKab(MainSelectionKotaKabReq req, final Callbacks.Handler<MainSelectionKotaKabRes> callback) {
        Call<MainSelectionKotaKabRes> call = App.getIsambaService().getSelectionKotaKab(req);
        new RetrofitExecute<MainSelectionKotaKabRes>().enqueue(call, TAG, "getSelectionKotaKab", callback);
    }

    public static void getSelectionKecamatan(MainSelectionKecamatanReq req, final Callbacks.Handler<MainSelectionKecamatanRes> callback) {
        Call<MainSelectionKecamatanRes> call = App.getIsambaService().getSelectionKecamatan(req);
        new RetrofitExecute<MainSelectionKecamatanRes>().enqueue(call, TAG, "getSelectionKecamatan", callback);
    }

    public static void getSelectionKelurahan(MainSelectionKelurahanReq req, final Callbacks.Handler<MainSelectionKelurahanRes> callback) {
        Call<MainSelectionKelurahanRes> call = App.getIsambaService().getSelectionKelurahan(req);
        new RetrofitExecute<MainSelectionKelurahanRes>().enqueue(call, TAG, "getSelectionKelurahan", callback);
    }

    /**
     * A new Call is built on every invocation because a Retrofit Call may run only once.
     */
    public static void savePertanyaan(SavePertanyaanReq req, final Callbacks.Handler<SavePertanyaanRes> callback) {
        Call<SavePertanyaanRes> call = App.getIsambaService().savePertanyaan(req);
        new RetrofitExecute<SavePertanyaanRes>().enqueue(call, TAG, "savePertanyaan", callback);
    }

}
