package com.SyreBex.Guesser;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.SyreBex.Guesser.interfaces.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application. It builds the news server's service once, at start; the system property
 * api.url overrides the server's address.
 */
public class App extends Application {

    private static ApiInterface api;

    @Override
    public void onCreate() {
        super.onCreate();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The address is read once, here, so api.url must be set before the app starts; changing
        // it later leaves this service pointing at the old server.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://newsportal.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callbacks on the main thread, where they touch views.
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Null until onCreate has run; every caller shares the one service built there.
     */
    public static ApiInterface API() {
        return api;
    }
}
