/*
 * Each method takes the shared service from App, builds one Retrofit Call for a payment or
 * disbursement endpoint, and hands it to a new RetrofitExecute for asynchronous enqueueing, along
 * with this class's tag and the method's name. Methods return at once. The request object goes out
 * as given, and the answer is left to RetrofitExecute and the handler. No state is kept between
 * calls, so they may be issued in any order.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.DuitkuGetRedirectPaymentInfoReq;
import com.torvaria.isamba.data.model.request.DuitkuInquiryDisbursementReq;
import com.torvaria.isamba.data.model.request.DuitkuPaymentInvestReq;
import com.torvaria.isamba.data.model.request.DuitkuPaymentLoanReq;
import com.torvaria.isamba.data.model.request.DuitkuSendDisbursementReq;
import com.torvaria.isamba.data.model.request.IDReq;
import com.torvaria.isamba.data.model.response.DuitkuDisburseBankRes;
import com.torvaria.isamba.data.model.response.DuitkuGetRedirectPaymentInfoRes;
import com.torvaria.isamba.data.model.response.DuitkuInquiryDisbursementRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentInvestRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentLoanRes;
import com.torvaria.isamba.data.model.response.DuitkuPaymentMethodRes;
import com.torvaria.isamba.data.model.response.DuitkuSendDisbursementRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

/**
 * Static entry points for the payment and disbursement endpoints; results reach only the handler.
 */
public class DuitkuRepo {

    /**
     * Passed to RetrofitExecute on every call, together with the method's name.
     */
    private static final String TAG = "DuitkuRepo";

    /**
     * Sends a fresh IDReq made by its no-arg constructor; the caller supplies no request data.
     */
    public static void getDisburseBank(final Callbacks.Handler<DuitkuDisburseBankRes> callback) {
        Call<DuitkuDisburseBankRes> call = App.getIsambaService().getDisburseBank(new IDReq());
        new RetrofitExecute<DuitkuDisburseBankRes>().enqueue(call, TAG, "getDisburseBank", callback);
    }

    /**
     * Like getDisburseBank, posts a new IDReq built here, so nothing from the caller reaches this
     * request.
     */
    public static void getPaymentMethod(final Callbacks.Handler<DuitkuPaymentMethodRes> callback) {
        Call<DuitkuPaymentMethodRes> call = App.getIsambaService().getPaymentMethod(new IDReq());
        new RetrofitExecute<DuitkuPaymentMethodRes>().enqueue(call, TAG, "getPaymentMethod", callback);
    }

    /**
     * The caller's request goes out unchanged; this class fills in no fields.
     */
    public static void getRedirectPaymentInfo(DuitkuGetRedirectPaymentInfoReq req, final Callbacks.Handler<DuitkuGetRedirectPaymentInfoRes> callback) {
        Call<DuitkuGetRedirectPaymentInfoRes> call = App.getIsambaService().getRedirectPaymentInfo(req);
        new RetrofitExecute<DuitkuGetRedirectPaymentInfoRes>().enqueue(call, TAG, "getRedirectPaymentInfo", callback);
    }

    public static void inquiryDisbursement(DuitkuInquiryDisbursementReq req, final Callbacks.Handler<DuitkuInquiryDisbursementRes> callback) {
        Call<DuitkuInquiryDisbursementRes> call = App.getIsambaService().inquiryDisbursement(req);
        new RetrofitExecute<DuitkuInquiryDisbursementRes>().enqueue(call, TAG, "inquiryDisbursement", callback);
    }

    /**
     * A new Call is built on every invocation because a Retrofit Call can be executed only once.
     */
    public static void requestPaymentLoan(DuitkuPaymentLoanReq req, final Callbacks.Handler<DuitkuPaymentLoanRes> callback) {
        Call<DuitkuPaymentLoanRes> call = App.getIsambaService().requestPaymentLoan(req);
        new RetrofitExecute<DuitkuPaymentLoanRes>().enqueue(call, TAG, "requestPaymentLoan", callback);
    }

    /**
     * Investment counterpart of requestPaymentLoan, with its own request and response types.
     */
    public static void requestPaymentInvest(DuitkuPaymentInvestReq req, final Callbacks.Handler<DuitkuPaymentInvestRes> callback) {
        Call<DuitkuPaymentInvestRes> call = App.getIsambaService().requestPaymentInvest(req);
        new RetrofitExecute<DuitkuPaymentInvestRes>().enqueue(call, TAG, "requestPaymentInvest", callback);
    }

    /**
     * Shares request and response types with sendDisbursementInvest; only the service endpoint
     * differs, so choose the method by the flow, not by the payload.
     */
    public static void sendDisbursement(DuitkuSendDisbursementReq req, final Callbacks.Handler<DuitkuSendDisbursementRes> callback) {
        Call<DuitkuSendDisbursementRes> call = App.getIsambaService().sendDisbursement(req);
        new RetrofitExecute<DuitkuSendDisbursementRes>().enqueue(call, TAG, "sendDisbursement", callback);
    }

    public static void sendDisbursementInvest(DuitkuSendDisbursementReq req, final Callbacks.Handler<DuitkuSendDisbursementRes> callback) {
        Call<DuitkuSendDisbursementRes> call = App.getIsambaService().sendDisbursementInvest(req);
        new RetrofitExecute<DuitkuSendDisbursementRes>().enqueue(call, TAG, "sendDisbursementInvest", callback);
    }

}
