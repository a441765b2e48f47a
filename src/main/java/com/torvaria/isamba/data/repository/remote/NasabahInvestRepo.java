/*
 * Gives the app one static entry point per investment-related remote call. Each method asks
 * App.getIsambaService() for a Retrofit Call of the matching response type. It then hands that
 * Call to a fresh RetrofitExecute, together with TAG, a string label and the caller's handler, so
 * results reach the caller only through the handler and never as a return value. The only shared
 * state is the constant TAG, and the code imposes no order between calls. Eight methods forward a
 * request object built by the caller, while the four check methods build an empty request
 * themselves.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.InvestCheckActiveAccountDepositoReq;
import com.torvaria.isamba.data.model.request.InvestCheckActiveAccountExpressReq;
import com.torvaria.isamba.data.model.request.InvestCheckActiveAccountReq;
import com.torvaria.isamba.data.model.request.InvestCheckStatusReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountAllReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountDepositoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountExpressReq;
import com.torvaria.isamba.data.model.request.NasabahInvestAccountReq;
import com.torvaria.isamba.data.model.request.NasabahInvestInfoSaldoReq;
import com.torvaria.isamba.data.model.request.NasabahInvestRecordsReq;
import com.torvaria.isamba.data.model.request.NasabahInvestRekeningKoranReq;
import com.torvaria.isamba.data.model.request.NasabahInvestSubmitReq;
import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountDepositoRes;
import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountExpressRes;
import com.torvaria.isamba.data.model.response.InvestCheckActiveAccountRes;
import com.torvaria.isamba.data.model.response.InvestCheckStatusRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountAllRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountDepositoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountExpressRes;
import com.torvaria.isamba.data.model.response.NasabahInvestAccountRes;
import com.torvaria.isamba.data.model.response.NasabahInvestInfoSaldoRes;
import com.torvaria.isamba.data.model.response.NasabahInvestRecordsRes;
import com.torvaria.isamba.data.model.response.NasabahInvestRekeningKoranRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

public class NasabahInvestRepo {

    /**
     * Passed as the tag argument of every RetrofitExecute.enqueue call in this class, so all
     * requests from here share one tag and are told apart only by the method-name label that
     * follows it.
     */
    private static final String TAG = "NasabahInvestRepo";

    /**
     * Unlike most calls here, this one is typed with the generic BaseResponse rather than a
     * dedicated response model, so the handler works with BaseResponse itself.
     */
    public static void submitNasabahInvest(NasabahInvestSubmitReq req, final Callbacks.Handler<BaseResponse> callback) {
        // Building the Call sends nothing yet; with Retrofit the request goes out only once the
        // Call is enqueued or executed, and that step is left to RetrofitExecute on the next line.
        Call<BaseResponse> call = App.getIsambaService().submitNasabahInvest(req);
        // The label string is written by hand and must be kept equal to the method name when
        // renaming, since nothing ties the two together; a new RetrofitExecute is created for
        // every call rather than shared.
        new RetrofitExecute<BaseResponse>().enqueue(call, TAG, "submitNasabahInvest", callback);
    }

    public static void getNasabahInvestRecords(NasabahInvestRecordsReq req, final Callbacks.Handler<NasabahInvestRecordsRes> callback) {
        Call<NasabahInvestRecordsRes> call = App.getIsambaService().getNasabahInvestRecords(req);
        new RetrofitExecute<NasabahInvestRecordsRes>().enqueue(call, TAG, "getNasabahInvestRecords", callback);
    }

    public static void getRekeningKoran(NasabahInvestRekeningKoranReq req, final Callbacks.Handler<NasabahInvestRekeningKoranRes> callback) {
        Call<NasabahInvestRekeningKoranRes> call = App.getIsambaService().getRekeningKoran(req);
        new RetrofitExecute<NasabahInvestRekeningKoranRes>().enqueue(call, TAG, "getRekeningKoran", callback);
    }

    /**
     * The four account lookups (plain, Express, Deposito, All) differ only in their request and
     * response types and in the service method they reach. A new variant needs a matching method
     * on the service returned by App.getIsambaService() plus a method here in the same shape.
     */
    public static void getNasabahInvestAccount(NasabahInvestAccountReq req, final Callbacks.Handler<NasabahInvestAccountRes> callback) {
        Call<NasabahInvestAccountRes> call = App.getIsambaService().getNasabahInvestAccount(req);
        new RetrofitExecute<NasabahInvestAccountRes>().enqueue(call, TAG, "getNasabahInvestAccount", callback);
    }

    public static void getNasabahInvestAccountExpress(NasabahInvestAccountExpressReq req, final Callbacks.Handler<NasabahInvestAccountExpressRes> callback) {
        Call<NasabahInvestAccountExpressRes> call = App.getIsambaService().getNasabahInvestAccountExpress(req);
        new RetrofitExecute<NasabahInvestAccountExpressRes>().enqueue(call, TAG, "getNasabahInvestAccountExpress", callback);
    }

    public static void getNasabahInvestAccountDeposito(NasabahInvestAccountDepositoReq req, final Callbacks.Handler<NasabahInvestAccountDepositoRes> callback) {
        Call<NasabahInvestAccountDepositoRes> call = App.getIsambaService().getNasabahInvestAccountDeposito(req);
        new RetrofitExecute<NasabahInvestAccountDepositoRes>().enqueue(call, TAG, "getNasabahInvestAccountDeposito", callback);
    }

    public static void getNasabahInvestAccountAll(NasabahInvestAccountAllReq req, final Callbacks.Handler<NasabahInvestAccountAllRes> callback) {
        Call<NasabahInvestAccountAllRes> call = App.getIsambaService().getNasabahInvestAccountAll(req);
        new RetrofitExecute<NasabahInvestAccountAllRes>().enqueue(call, TAG, "getNasabahInvestAccountAll", callback);
    }

    /**
     * Takes no request from the caller; a new default-constructed InvestCheckStatusReq is built on
     * every call, so whatever it carries comes from its no-argument constructor.
     */
    public static void checkInvestStatus(final Callbacks.Handler<InvestCheckStatusRes> callback) {
        Call<InvestCheckStatusRes> call = App.getIsambaService().checkInvestStatus(new InvestCheckStatusReq());
        new RetrofitExecute<InvestCheckStatusRes>().enqueue(call, TAG, "checkInvestStatus", callback);
    }

    /**
     * Like checkInvestStatus, builds its own empty request; the Express and Deposito checks below
     * follow the same pattern with their own request and response types.
     */
    public static void checkActiveInvestAccount(final Callbacks.Handler<InvestCheckActiveAccountRes> callback) {
        Call<InvestCheckActiveAccountRes> call = App.getIsambaService().checkActiveInvestAccount(new InvestCheckActiveAccountReq());
        new RetrofitExecute<InvestCheckActiveAccountRes>().enqueue(call, TAG, "checkActiveInvestAccount", callback);
    }

    public static void checkActiveInvestAccountExpress(final Callbacks.Handler<InvestCheckActiveAccountExpressRes> callback) {
        Call<InvestCheckActiveAccountExpressRes> call = App.getIsambaService().checkActiveInvestAccountExpress(new InvestCheckActiveAccountExpressReq());
        new RetrofitExecute<InvestCheckActiveAccountExpressRes>().enqueue(call, TAG, "checkActiveInvestAccountExpress", callback);
    }

    public static void checkActiveInvestAccountDeposito(final Callbacks.Handler<InvestCheckActiveAccountDepositoRes> callback) {
        Call<InvestCheckActiveAccountDepositoRes> call = App.getIsambaService().checkActiveInvestAccountDeposito(new InvestCheckActiveAccountDepositoReq());
        new RetrofitExecute<InvestCheckActiveAccountDepositoRes>().enqueue(call, TAG, "checkActiveInvestAccountDeposito", callback);
    }

    /**
     * Same flow as the other methods despite its different parameter names: reqInfoSaldo goes to
     * the service unchanged, and responseHandler is the handler passed on to RetrofitExecute.
     */
    public static void getInfoSaldoSimpanan(final NasabahInvestInfoSaldoReq reqInfoSaldo, final Callbacks.Handler<NasabahInvestInfoSaldoRes> responseHandler) {
        final Call<NasabahInvestInfoSaldoRes> resCall = App.getIsambaService().getInfoSaldoSimpanan(reqInfoSaldo);
        new RetrofitExecute<NasabahInvestInfoSaldoRes>().enqueue(resCall, TAG, "getInfoSaldoSimpanan", responseHandler);
    }

}
