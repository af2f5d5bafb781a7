/*
 * Builds the Retrofit service for the logging endpoints. The OkHttp client takes its timeouts from
 * this package's Config and its base URL from ru.ralveno.api.Config. A request passes through the
 * host-rewriting interceptor first, and then a network interceptor that sets User-Agent. Cookies
 * go through the process-wide default CookieHandler. Gson converts the bodies, and the RxJava2
 * adapter lets the service return Observable and Completable.
 */
package ru.ralveno.applogger.api

import android.content.Context
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.ralveno.applogger.Config
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.UserAgentRepository

internal class ApiCreator : KoinComponent {

    /**
     * Koin resolves these lazily, on first access, which happens inside the interceptors when a
     * request runs, not when createApi is called.
     */
    private val endpointRepository by inject<EndpointRepository>()
    private val userAgentRepository by inject<UserAgentRepository>()

    /**
     * Outside debug mode, replaces scheme, host and port with those of the REST client's base URL,
     * keeping path and query. An unparsable base URL leaves the URL as it is.
     */
    private fun NoProductionUrlInterceptor() = Interceptor { chain ->
        if (endpointRepository.isDebugEnabled()) {
            chain.proceed(chain.request())
        } else {
            val requestBuilder = chain.request().newBuilder()
            // baseUrl is read again on every request, so a changed value affects the next call.
            // For example, a request to host A with path /log/log and a base URL with host B and
            // port 8443 goes to host B on port 8443 with the same path.
            ru.ralveno.api.Config.baseUrl.toHttpUrlOrNull()?.let {
                requestBuilder.url(chain.request().url.newBuilder()
                    .host(it.host)
                    .port(it.port)
                    .scheme(it.scheme)
                    .build())
            }
            chain.proceed(requestBuilder.build())
        }
    }

    fun createApi(context: Context): AppLoggerApiService {
        // Connect and read timeouts are both 60 seconds. BUFFER_SECONDS is not used here.
        val client = OkHttpClient.Builder()
            .connectTimeout(Config.TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(Config.TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(NoProductionUrlInterceptor())
            .addNetworkInterceptor { chain -> // Добавление User-Agent
                chain.proceed(
                    chain.request().newBuilder()
                        .header("User-Agent", userAgentRepository.getUserAgent())
                        .build()
                )
            }
            .cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))

        // Retrofit rejects a base URL whose path does not end with a slash, so
        // ru.ralveno.api.Config.baseUrl must keep one.
        return Retrofit.Builder()
            .baseUrl(ru.ralveno.api.Config.baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AppLoggerApiService::class.java)
    }
}
