/*
 * Builds and caches the Retrofit instance used for API calls, on top of an OkHttp client assembled
 * from injected and fixed interceptors plus CachedDns. getRetrofit returns the cached instance or
 * builds one. withInterceptors and withNetworkInterceptors replace their stored lists and rebuild
 * immediately. setUrl only updates Config, so a new base URL takes effect at the next build.
 * Services created from an earlier instance keep that instance's client and base URL.
 */
package ru.ralveno.api

import android.net.Uri

import com.google.gson.Gson

import java.net.CookieHandler
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.ralveno.api.interceptors.ChangeBaseUrlInterceptor
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.api.interceptors.OtpInterceptor
import ru.ralveno.api.interceptors.RestartApplicationInterceptor

class AppPochtaRetrofitHolderImpl(
    private val defaultNetworkInterceptor: NetworkInterceptor,
    private val gson: Gson,
    private val cachedDns: CachedDns
) : IAppPochtaRetrofitHolder {

    /**
     * This holds the most recent build; each call to createRetrofit replaces it.
     */
    private var retrofit: Retrofit? = null

    private var interceptors: List<Interceptor> = emptyList()
    private var networkInterceptors: List<Interceptor> = emptyList()
    private var retryOnConnectionFailure = true
    private var followRedirects = true

    private fun createRetrofit(): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(Config.baseUrl)
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        this.retrofit = retrofit
        return retrofit
    }

    private fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retryOnConnectionFailure)
            .followRedirects(followRedirects)
        // Cookies persist only when a JVM-wide default CookieHandler is installed; otherwise
        // OkHttp keeps no cookies.
        if (CookieHandler.getDefault() != null) {
            httpClientBuilder.cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))
        }
        // Network interceptors run on each actual network request, including retries and
        // redirects. The default one comes first, then the injected list.
        httpClientBuilder.networkInterceptors()
            .add(defaultNetworkInterceptor)
        httpClientBuilder.networkInterceptors()
            .addAll(networkInterceptors)
        // Application interceptors run once per call and in list order for the request. The
        // injected list comes first, then the restart, OTP and base-URL interceptors.
        httpClientBuilder.interceptors()
            .addAll(interceptors)
        httpClientBuilder.interceptors()
            .add(RestartApplicationInterceptor())
        httpClientBuilder.interceptors()
            .add(OtpInterceptor())
        httpClientBuilder.interceptors()
            .add(ChangeBaseUrlInterceptor())
        httpClientBuilder.dns(cachedDns)
        return httpClientBuilder.build()
    }

    /**
     * A non-null cached instance is returned without locking; otherwise a new one is built while
     * holding the lock on this holder.
     */
    override fun getRetrofit(): Retrofit {
        if (retrofit != null) {
            return retrofit!!
        }
        synchronized(this) {
            return createRetrofit()
        }
    }

    /**
     * This replaces the earlier list rather than appending to it. The rebuild happens immediately,
     * so the next getRetrofit returns a client that uses the new list.
     */
    override fun withInterceptors(interceptors: List<Interceptor>): IAppPochtaRetrofitHolder {
        this.interceptors = interceptors
        createRetrofit()
        return this
    }

    override fun withNetworkInterceptors(networkInterceptors: List<Interceptor>): IAppPochtaRetrofitHolder {
        this.networkInterceptors = networkInterceptors
        createRetrofit()
        return this
    }

    override fun setUrl(url: String) {
        val host = Uri.parse(url).host ?: "my.service.example"
        Config.setHost(host)
        // Retrofit is not rebuilt here, so the cached instance keeps the old base URL until
        // createRetrofit runs again.
        Config.baseUrl = url
    }
}
