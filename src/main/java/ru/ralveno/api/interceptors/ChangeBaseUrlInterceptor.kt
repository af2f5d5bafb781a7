/*
 * Redirects requests aimed at the default host to the host in Config.baseUrl. The scheme, host and
 * port come from the configured URL, while the request's own path and query are kept. A request
 * carrying a dontOverrideUrl header, with any value, is sent as is, and that header is not
 * removed.
 */
package ru.ralveno.api.interceptors

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.ralveno.api.Config

class ChangeBaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        if (initialRequest.hasDontOverrideUrlHeader()) return chain.proceed(initialRequest)
        val config = Config
        val baseUrl = config.baseUrl
        return if (
            baseUrl.needsBaseUrlChange(
                initialRequest,
                "https://my.service.example/dbo/"
            )
        ) {
            chain.proceed(initialRequest.replaceBaseUrl(baseUrl))
        } else {
            chain.proceed(initialRequest)
        }
    }

    private fun Request.hasDontOverrideUrlHeader(): Boolean {
        return this.header("dontOverrideUrl") != null
    }

    /**
     * Only scheme, host and port are copied, so a path segment in the configured URL such as
     * "/dbo/" is not added to the request path.
     */
    private fun Request.replaceBaseUrl(url: String): Request {
        val baseUrl = url.parseEndpoint()
        val newUrl = this.url.newBuilder()
            .scheme(baseUrl.scheme)
            .host(baseUrl.host)

        if (baseUrl.port != -1) newUrl.port(baseUrl.port)

        return this.newBuilder()
            .url(newUrl.build())
            .build()
    }

    /**
     * Both sides are reduced to scheme, host and port, so differences in path alone never trigger
     * a change.
     */
    private fun String.needsBaseUrlChange(request: Request, defaultBaseUrl: String): Boolean {
        return this != defaultBaseUrl || request.buildRequestBaseUrl() != normalizeEndpoint()
    }

    private fun Request.buildRequestBaseUrl(): String {
        return this.url.run {
            val httpUrl = HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
            if (port != -1) {
                httpUrl.port(port)
            }
            httpUrl
                .build()
                .toString()
        }
    }

    private fun String.parseEndpoint(): HttpUrl {
        val httpUrl = this.toHttpUrlOrNull()
        // An unparsable Config.baseUrl makes intercept throw this exception for every request that
        // reaches the comparison.
        return httpUrl
            ?: throw IllegalArgumentException("The given endpoint: $this is invalid. Pls fix it.")
    }

    private fun String.normalizeEndpoint(): String {
        val httpUrl = parseEndpoint()
        val port = httpUrl.port
        val newHttpUrl = HttpUrl.Builder()
            .scheme(httpUrl.scheme)
            .host(httpUrl.host)
        if (port != -1) {
            newHttpUrl.port(port)
        }
        return newHttpUrl
            .build()
            .toString()
    }
}
