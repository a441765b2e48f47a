/*
 * Runs a Retrofit call asynchronously and turns its outcome into one of three Callbacks.Handler
 * calls: onSuccess with the body, onFailed with a parsed BaseResponse, or onError with a message.
 * A connectivity check runs first, so an offline request is never enqueued.
 */
package com.torvaria.isamba.data.remote;

import android.util.Log;

import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;
import com.torvaria.isamba.utils.Func;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitExecute<CallApi> {

    /**
     * tag and methodName only label log lines; each invocation ends in exactly one handler call.
     */
    public void enqueue(Call<CallApi> call, String tag, String methodName, final Callbacks.Handler<CallApi> callback) {
        if (Func.isNetworkConnected()) {
            call.enqueue(new Callback<CallApi>() {
                @Override
                public void onResponse(Call<CallApi> call, Response<CallApi> response) {
                    Log.d(tag, methodName + " response = " + response);
                    // A successful status with a null body falls to the error branch instead of
                    // reaching onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onSuccess(response.body());
                    } else {
                        BaseResponse responseError = Func.getResponseError(response);
                        // If no error can be parsed from the reply, onError gets its HTTP status.
                        if (responseError != null) {
                            callback.onFailed(responseError);
                        } else {
                            callback.onError("HTTP " + response.code() + " " + response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CallApi> call, Throwable t) {
                    Log.e(tag, methodName + " onFailure" + t.getMessage());
                    // Throwable.getMessage() can be null, and onError then receives null.
                    callback.onError(t.getMessage());
                }
            });
        } else {
            callback.onError("No Internet Connection");
        }
    }
}
