package com.galsatix.otvdigital.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galsatix.otvdigital.network.Api;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ThisApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A reply reaches the subscribers of its own class alone: a late Comedy reply is no Drama.
        EventBus.builder().eventInheritance(false).installDefaultEventBus();
    }

    /**
     * The Retrofit Api for baseUrl. Its callbacks run on the main thread, as on a device, also
     * where Retrofit does not detect Android.
     */
    public static Api getApi(Context context, String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(Api.class);
    }
}
