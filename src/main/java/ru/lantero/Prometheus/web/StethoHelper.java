/*
 * Supplies an application hook with an empty body and an OkHttp interceptor that forwards each
 * request to the chain unchanged and returns its response.
 */
package ru.lantero.Prometheus.web;

import android.app.Application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoHelper {

    /**
     * Calling this has no effect, because the body is empty.
     */
    public static void initStetho(Application app) {
    }

    public static Interceptor getStethoInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };
    }

}
