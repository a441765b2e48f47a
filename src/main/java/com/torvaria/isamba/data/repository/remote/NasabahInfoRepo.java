/*
 * Sends member-info requests to the server through the Retrofit service held by App, and delivers
 * each reply asynchronously. Every method follows the same two steps: it asks
 * App.getIsambaService() for a Call built from the request, then enqueues that Call with a new
 * RetrofitExecute typed to the expected reply. Nothing is returned, stored or cached here, and the
 * request object is passed on exactly as the caller filled it.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.NasabahInfoBankInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoContactInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoKTPInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoMembershipCodeReq;
import com.torvaria.isamba.data.model.request.NasabahInfoPersonalInfoReq;
import com.torvaria.isamba.data.model.request.NasabahInfoPhotosReq;
import com.torvaria.isamba.data.model.request.NasabahInfoWorkingInfoReq;
import com.torvaria.isamba.data.model.response.NasabahInfoBankInfoRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

/**
 * Static entry points for the member-data endpoints; results reach only the handler.
 */
public class NasabahInfoRepo {

    /**
     * Passed with the method's own name as the two labels RetrofitExecute receives on every call
     * in this class.
     */
    private static final String TAG = "NasabahInfoRepo";

    /**
     * The only read here: its reply is typed NasabahInfoBankInfoRes, while all six edit methods
     * below expect a plain BaseResponse.
     */
    public static void getNasabahBankInfo(NasabahInfoBankInfoReq req, final Callbacks.Handler<NasabahInfoBankInfoRes> callback) {
        Call<NasabahInfoBankInfoRes> call = App.getIsambaService().getNasabahBankInfo(req);
        // The method-name string is written by hand, so it must be kept in step with the method if
        // the method is renamed.
        new RetrofitExecute<NasabahInfoBankInfoRes>().enqueue(call, TAG, "getNasabahBankInfo", callback);
    }

    /**
     * Each edit method sends one section of member data; no fields are checked or changed here, so
     * the caller must complete the request first.
     */
    public static void editNasabahPersonalInfo(NasabahInfoPersonalInfoReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().editNasabahPersonalInfo(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "editNasabahPersonalInfo", callback);
    }

    public static void editNasabahWorkingInfo(NasabahInfoWorkingInfoReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().editNasabahWorkingInfo(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "editNasabahWorkingInfo", callback);
    }

    public static void editNasabahContactInfo(NasabahInfoContactInfoReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().editNasabahContactInfo(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "editNasabahContactInfo", callback);
    }

    public static void editNasabahKTPInfo(NasabahInfoKTPInfoReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().editNasabahKTPInfo(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "editNasabahKTPInfo", callback);
    }

    public static void editNasabahPhotosInfo(NasabahInfoPhotosReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().editNasabahPhotosInfo(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "editNasabahPhotosInfo", callback);
    }

    /**
     * Same pattern as the other edits; only the service method and the request type differ.
     */
    public static void editNasabahMembershipCode(NasabahInfoMembershipCodeReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().editNasabahMembershipCode(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "editNasabahMembershipCode", callback);
    }

}
