/*
 * Sends the two pembayaran requests, for pinjaman and simpanan, through App.getPembayaranService()
 * rather than the service the other repositories use, and both reply as BaseOtherResponse rather
 * than BaseResponse. Each method builds its Call and hands it to a new RetrofitExecute, together
 * with TAG and its own name as a label. RetrofitExecute then reports back through the caller's
 * handler.
 */
package com.torvaria.isamba.data.repository.remote;

import com.torvaria.isamba.data.model.request.PembayaranPinjamanReq;
import com.torvaria.isamba.data.model.request.PembayaranSimpananReq;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.main.App;
import com.torvaria.isamba.main.base.BaseOtherResponse;
import com.torvaria.isamba.utils.Callbacks;

import retrofit2.Call;

public class PembayaranRepo {

    private static final String TAG = "PembayaranRepo";

    public static void pembayaranPinjaman(PembayaranPinjamanReq req, final Callbacks.Handler<BaseOtherResponse> callback) {
        Call<BaseOtherResponse> call = App.getPembayaranService().pembayaranPinjaman(req);
        new RetrofitExecute<BaseOtherResponse>().enqueue(call, TAG, "pembayaranPinjaman", callback);
    }

    public static void pembayaranSimpanan(PembayaranSimpananReq req, final Callbacks.Handler<BaseOtherResponse> callback) {
        Call<BaseOtherResponse> call = App.getPembayaranService().pembayaranSimpanan(req);
        new RetrofitExecute<BaseOtherResponse>().enqueue(call, TAG, "pembayaranSimpanan", callback);
    }

}
