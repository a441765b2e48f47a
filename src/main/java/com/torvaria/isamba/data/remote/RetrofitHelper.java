/*
 * Builds a Retrofit instance for a given base URL, converting bodies with Gson and sending through
 * an OkHttp client with a 30-second read timeout and request logging.
 */
package com.torvaria.isamba.data.remote;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs request and response lines only, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * A new client is built on each init call, so separate Retrofit instances share no connection
     * pool.
     */
    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(getHttpLoggingInterceptor())
                .build();
    }

    public static Retrofit init(String url) {
        Log.d("XXX", url);
        return new Retrofit.Builder()
                .baseUrl(url.replace("/:", ":"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build();
    }
}
