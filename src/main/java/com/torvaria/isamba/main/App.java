/*
 * Creates, at process start, the shared objects that the rest of the app reaches through static
 * getters: the application context, a Room database and two Retrofit service interfaces, each
 * bound to its own base address. The getters only read fields that onCreate fills, so any call
 * made before onCreate runs gets null.
 */
package com.torvaria.isamba.main;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.torvaria.isamba.BuildConfig;
import com.torvaria.isamba.data.local.AppDatabase;
import com.torvaria.isamba.data.remote.RetrofitHelper;
import com.torvaria.isamba.data.remote.isamba.IsambaService;
import com.torvaria.isamba.data.remote.isamba.PembayaranService;

public class App extends Application
{
    private static Context context;
    private static AppDatabase appDatabase;
    private static IsambaService isambaService;
    private static PembayaranService pembayaranService;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The null check keeps a database already built in this process rather than opening a
        // second one. allowMainThreadQueries lifts Room's check that otherwise throws when a query
        // runs on the main thread.
        if (appDatabase == null)
            appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "2030fa210720").allowMainThreadQueries().build();

        // The servers' addresses are settings: BuildConfig's, unless a system property points elsewhere.
        isambaService = RetrofitHelper.init(System.getProperty("isamba.domain", BuildConfig.DOMAIN)).create(IsambaService.class);
        // The payment service reads its own property and BuildConfig value, so it can point at a
        // different host from the main service.
        pembayaranService = RetrofitHelper.init(System.getProperty("isamba.domain.pembayaran", BuildConfig.DOMAIN_PEMBAYARAN)).create(PembayaranService.class);

    }

    public synchronized static IsambaService getIsambaService() {
        return isambaService;
    }

    public synchronized static PembayaranService getPembayaranService() {
        return pembayaranService;
    }

    public synchronized static AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public synchronized static Context getContext() {
        return context;
    }
}
