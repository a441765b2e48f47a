/*
 * Exposes eight nasabah-related remote calls as static methods. Each method obtains a Retrofit
 * Call from App.getIsambaService() and passes it to a new RetrofitExecute, together with TAG, its
 * own name as a label and the caller's handler, so outcomes come back only through that handler.
 * No state is kept apart from TAG, and nothing here enforces an order between calls, such as
 * requiring login before the info calls.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.NasabahAllInfoReq;
import com.torvaria.isamba.data.model.request.NasabahBankInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoReq;
import com.torvaria.isamba.data.model.request.NasabahBaseInfoSaveReq;
import com.torvaria.isamba.data.model.request.NasabahForgotPasswordReq;
import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.data.model.request.NasabahRegisterReq;
import com.torvaria.isamba.data.model.request.NasabahVerifikasiEmailReq;
import com.torvaria.isamba.data.model.response.NasabahAllInfoRes;
import com.torvaria.isamba.data.model.response.NasabahBankInfoSaveRes;
import com.torvaria.isamba.data.model.response.NasabahBaseInfoRes;
import com.torvaria.isamba.data.model.response.NasabahLoginRes;
import com.torvaria.isamba.data.model.response.NasabahRegisterRes;
import com.torvaria.isamba.data.model.response.NasabahVerifikasiEmailRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

public class NasabahRepo {

    /**
     * Shared tag for every call in this class; it differs from the tag in NasabahInvestRepo, so
     * requests from the two repositories reach RetrofitExecute with different tags.
     */
    private static final String TAG = "NasabahRepo";

    public static void nasabahRegister(NasabahRegisterReq req, final Callbacks.Handler<NasabahRegisterRes> callback) {
        Call<NasabahRegisterRes> call = App.getIsambaService().nasabahRegister(req);
        new RetrofitExecute<NasabahRegisterRes>().enqueue(call, TAG, "nasabahRegister", callback);
    }

    public static void nasabahLogin(NasabahLoginReq req, final Callbacks.Handler<NasabahLoginRes> callback) {
        Call<NasabahLoginRes> call = App.getIsambaService().nasabahLogin(req);
        new RetrofitExecute<NasabahLoginRes>().enqueue(call, TAG, "nasabahLogin", callback);
    }

    /**
     * forgotPassword and saveNasabahBaseInfo are the only two calls here typed with the generic
     * BaseResponse; the other six have their own response models.
     */
    public static void forgotPassword(NasabahForgotPasswordReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().forgotPassword(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "forgotPassword", callback);
    }

    public static void getNasabahBaseInfo(NasabahBaseInfoReq req, final Callbacks.Handler<NasabahBaseInfoRes> callback) {
        Call<NasabahBaseInfoRes> call = App.getIsambaService().getNasabahBaseInfo(req);
        new RetrofitExecute<NasabahBaseInfoRes>().enqueue(call, TAG, "getNasabahBaseInfo", callback);
    }

    public static void getNasabahAllInfo(NasabahAllInfoReq req, final Callbacks.Handler<NasabahAllInfoRes> callback) {
        Call<NasabahAllInfoRes> call = App.getIsambaService().getNasabahAllInfo(req);
        new RetrofitExecute<NasabahAllInfoRes>().enqueue(call, TAG, "getNasabahAllInfo", callback);
    }

    public static void saveNasabahBaseInfo(NasabahBaseInfoSaveReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().saveNasabahBaseInfo(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "saveNasabahBaseInfo", callback);
    }

    /**
     * Unlike the base-info save, the bank-info save has a dedicated response type,
     * NasabahBankInfoSaveRes, and that is the type its handler receives.
     */
    public static void saveNasabahBankInfo(NasabahBankInfoSaveReq req, final Callbacks.Handler<NasabahBankInfoSaveRes> callback) {
        Call<NasabahBankInfoSaveRes> call = App.getIsambaService().saveNasabahBankInfo(req);
        new RetrofitExecute<NasabahBankInfoSaveRes>().enqueue(call, TAG, "saveNasabahBankInfo", callback);
    }

    public static void verifikasiNasabahEmail(NasabahVerifikasiEmailReq req, final Callbacks.Handler<NasabahVerifikasiEmailRes> callback) {
        Call<NasabahVerifikasiEmailRes> call = App.getIsambaService().verifikasiNasabahEmail(req);
        // As in every method of this class, the label passed here is a literal copy of the method
        // name and does not change when the method is renamed.
        new RetrofitExecute<NasabahVerifikasiEmailRes>().enqueue(call, TAG, "verifikasiNasabahEmail", callback);
    }

}
