/*
 * Builds one Retrofit client for the YouTube Data API and hands out its YoutubeApiService through
 * an eagerly created singleton. The service is created once in the private constructor, so every
 * caller of getInstance().getService() shares the same OkHttp client.
 */
package ru.ralveno.youtubeapi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubeApi {

    private static final YoutubeApi instance = new YoutubeApi();

    public static YoutubeApi getInstance() {
        return instance;
    }

    private YoutubeApiService service;

    private YoutubeApi() {
        initService();
    }

    private void initService() {

        // The logging interceptor is configured but never attached to the client
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // The base URL ends in a slash so the relative paths in YoutubeApiService resolve under
        // /youtube/v3/, and the RxJava2 adapter lets those methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/youtube/v3/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        service = retrofit.create(YoutubeApiService.class);
    }

    public YoutubeApiService getService() {
        return service;
    }
}
