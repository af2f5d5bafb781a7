/*
 * Requests whose encoded path is in the feature config's list of network health links are recorded
 * in NetworkHealthRepository before they are sent, and removed once the call returns or throws.
 * All other requests pass straight through.
 */
package ru.ralveno.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.NetworkHealthRepository

class NetworkHealthInterceptor : Interceptor {

    /**
     * Both repositories are resolved from Koin lazily, on the first read of their getters, and not
     * when the interceptor is constructed.
     */
    private val configRepositoryLazy = KoinJavaComponent.inject<ConfigRepository>(ConfigRepository::class.java)

    private val configRepository 
        get() = configRepositoryLazy.value

    private val networkHealthRepositoryLazy = KoinJavaComponent.inject<NetworkHealthRepository>(
        NetworkHealthRepository::class.java
    )

    private val networkHealthRepository
        get() = networkHealthRepositoryLazy.value

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.encodedPath
        // If the feature config is missing at any level, the list is empty and no request is
        // tracked.
        val networkHealthLinks =
            configRepository.getFeatureConfig()?.logger?.enums?.networkHealthLinks ?: emptyList()

        if (url !in networkHealthLinks) {
            return chain.proceed(request)
        }

        // The TTL falls back to 15 when the Android config or its networkTtl is null. The path is
        // used as the request id, so concurrent calls to the same path share one id.
        networkHealthRepository.recordRequest(
            time = configRepository.getAndroidConfig()?.networkTtl ?: 15L,
            reqId = url
        )

        return try {
            chain.proceed(request)
        } finally {
            networkHealthRepository.removeRequest(url)
        }
    }
}
