/*
 * Each method builds one Retrofit Call for a loan endpoint on the shared service from App. It
 * passes the Call to a new RetrofitExecute, with this class's tag and the method name, which runs
 * it asynchronously and reports to the handler. The two status checks build their own requests
 * from no-arg constructors; the rest send the caller's request as given. Nothing is cached here,
 * so every call goes to the network and calls may overlap.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.LoanCheckActiveAccountReq;
import com.torvaria.isamba.data.model.request.LoanCheckStatusReq;
import com.torvaria.isamba.data.model.request.LoanCreditHistoryReq;
import com.torvaria.isamba.data.model.request.LoanCreditPenaltyReq;
import com.torvaria.isamba.data.model.request.LoanDebitTrackingReq;
import com.torvaria.isamba.data.model.request.LoanGetJadwalAngsuranReq;
import com.torvaria.isamba.data.model.request.LoanInfoBakiDebetReq;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountAllReq;
import com.torvaria.isamba.data.model.request.LoanNasabahAccountReq;
import com.torvaria.isamba.data.model.request.LoanNasabahDebitRecordsReq;
import com.torvaria.isamba.data.model.request.LoanSubmitReq;
import com.torvaria.isamba.data.model.response.LoanCheckActiveAccountRes;
import com.torvaria.isamba.data.model.response.LoanCheckStatusRes;
import com.torvaria.isamba.data.model.response.LoanCreditHistoryRes;
import com.torvaria.isamba.data.model.response.LoanCreditPenaltyRes;
import com.torvaria.isamba.data.model.response.LoanDebitTrackingRes;
import com.torvaria.isamba.data.model.response.LoanGetJadwalAngsuranRes;
import com.torvaria.isamba.data.model.response.LoanInfoBakiDebetRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountAllRes;
import com.torvaria.isamba.data.model.response.LoanNasabahAccountRes;
import com.torvaria.isamba.data.model.response.LoanNasabahDebitRecordsRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

/**
 * Static entry points for the Loan endpoints; results reach only the handler.
 */
public class LoanRepo {

    /**
     * Given to RetrofitExecute with every enqueue, next to the method name.
     */
    private static final String TAG = "LoanRepo";

    /**
     * The request comes from LoanCheckActiveAccountReq's no-arg constructor, so callers cannot add
     * fields to it here.
     */
    public static void checkActiveAccount(final Callbacks.Handler<LoanCheckActiveAccountRes> callback) {
        Call<LoanCheckActiveAccountRes> call = App.getIsambaService().checkActiveAccount(new LoanCheckActiveAccountReq());
        new RetrofitExecute<LoanCheckActiveAccountRes>().enqueue(call, TAG, "checkActiveAccount", callback);
    }

    /**
     * Same pattern as checkActiveAccount, with a fresh LoanCheckStatusReq.
     */
    public static void checkLoanStatus(final Callbacks.Handler<LoanCheckStatusRes> callback) {
        Call<LoanCheckStatusRes> call = App.getIsambaService().checkLoanStatus(new LoanCheckStatusReq());
        new RetrofitExecute<LoanCheckStatusRes>().enqueue(call, TAG, "checkLoanStatus", callback);
    }

    /**
     * The caller builds the request; this method neither checks nor changes it.
     */
    public static void getCreditHistory(LoanCreditHistoryReq req, final Callbacks.Handler<LoanCreditHistoryRes> callback) {
        Call<LoanCreditHistoryRes> call = App.getIsambaService().getCreditHistory(req);
        new RetrofitExecute<LoanCreditHistoryRes>().enqueue(call, TAG, "getCreditHistory", callback);
    }

    /**
     * Each call creates a new RetrofitExecute, so no state carries over between requests.
     */
    public static void getCreditPenalty(LoanCreditPenaltyReq req, final Callbacks.Handler<LoanCreditPenaltyRes> callback) {
        Call<LoanCreditPenaltyRes> call = App.getIsambaService().getCreditPenalty(req);
        new RetrofitExecute<LoanCreditPenaltyRes>().enqueue(call, TAG, "getCreditPenalty", callback);
    }

    /**
     * The Data list in this response is the element type that TimelineAdapter shows, one row per
     * event.
     */
    public static void getDebitTracking(LoanDebitTrackingReq req, final Callbacks.Handler<LoanDebitTrackingRes> callback) {
        Call<LoanDebitTrackingRes> call = App.getIsambaService().getDebitTracking(req);
        new RetrofitExecute<LoanDebitTrackingRes>().enqueue(call, TAG, "getDebitTracking", callback);
    }

    /**
     * Sent as given; since a Retrofit Call is single-use, each invocation builds a new one.
     */
    public static void getJadwalAngsuran(LoanGetJadwalAngsuranReq req, final Callbacks.Handler<LoanGetJadwalAngsuranRes> callback) {
        Call<LoanGetJadwalAngsuranRes> call = App.getIsambaService().getJadwalAngsuran(req);
        new RetrofitExecute<LoanGetJadwalAngsuranRes>().enqueue(call, TAG, "getJadwalAngsuran", callback);
    }

    /**
     * Sends the caller's LoanInfoBakiDebetReq unchanged and returns before any answer arrives.
     */
    public static void getNasabahBakiDebet(LoanInfoBakiDebetReq req, final Callbacks.Handler<LoanInfoBakiDebetRes> callback) {
        Call<LoanInfoBakiDebetRes> call = App.getIsambaService().getNasabahBakiDebet(req);
        new RetrofitExecute<LoanInfoBakiDebetRes>().enqueue(call, TAG, "getNasabahBakiDebet", callback);
    }

    /**
     * Debit records and getDebitTracking are separate endpoints with separate request types.
     */
    public static void getNasabahDebitRecords(LoanNasabahDebitRecordsReq req, final Callbacks.Handler<LoanNasabahDebitRecordsRes> callback) {
        Call<LoanNasabahDebitRecordsRes> call = App.getIsambaService().getNasabahDebitRecords(req);
        new RetrofitExecute<LoanNasabahDebitRecordsRes>().enqueue(call, TAG, "getNasabahDebitRecords", callback);
    }

    public static void getNasabahLoanAccount(LoanNasabahAccountReq req, final Callbacks.Handler<LoanNasabahAccountRes> callback) {
        Call<LoanNasabahAccountRes> call = App.getIsambaService().getNasabahLoanAccount(req);
        new RetrofitExecute<LoanNasabahAccountRes>().enqueue(call, TAG, "getNasabahLoanAccount", callback);
    }

    /**
     * Uses a different endpoint and types from getNasabahLoanAccount; neither method calls the
     * other.
     */
    public static void getNasabahLoanAccountAll(LoanNasabahAccountAllReq req, final Callbacks.Handler<LoanNasabahAccountAllRes> callback) {
        Call<LoanNasabahAccountAllRes> call = App.getIsambaService().getNasabahLoanAccountAll(req);
        new RetrofitExecute<LoanNasabahAccountAllRes>().enqueue(call, TAG, "getNasabahLoanAccountAll", callback);
    }

    /**
     * Answers with the plain BaseResponse rather than a dedicated response type, so the handler
     * gets only the fields BaseResponse declares.
     */
    public static void submitLoanRequest(LoanSubmitReq req, final Callbacks.Handler<BaseResponse> callback) {
        Call<BaseResponse> call = App.getIsambaService().submitLoanRequest(req);
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "submitLoanRequest", callback);
    }

}
