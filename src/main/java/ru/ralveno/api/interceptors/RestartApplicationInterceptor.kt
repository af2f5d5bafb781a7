/*
 * Watches responses and posts ApplicationRestartRequiredEvent on the default EventBus when a 401
 * comes back as plain text whose body is exactly "Unauthorized". Any exception during the check is
 * ignored. The response is returned unchanged in every case.
 */
package ru.ralveno.api.interceptors

import de.greenrobot.event.EventBus
import okhttp3.Interceptor
import okhttp3.Response
import ru.ralveno.api.utils.extensions.peekBodyOrNull
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

class RestartApplicationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        try {
            // The checks run left to right and stop at the first false one, so the body is only
            // peeked for 401 plain-text responses.
            if (response.isUnauthorized && response.isPlainTextResponse && response.hasUnauthorizedBody) {
                EventBus.getDefault().post(ApplicationRestartRequiredEvent())
            }
        } catch (e: Exception) {
            // ignore
        }

        return response
    }

    private val Response.isUnauthorized: Boolean
        get() {
            return code == 401
        }

    private val Response.isPlainTextResponse: Boolean
        get() {
            val mediaType = header("Content-Type", "")
            let { mediaType ?: "" }.run {
                // The match is exact and case-sensitive, so a header such as "text/plain" without
                // the charset does not count.
                when (this) {
                    "text/plain; charset=utf-8" -> return true
                }
            }

            return false
        }

    private val Response.hasUnauthorizedBody: Boolean
        get() {
            val body = peekBodyOrNull()
            // A null peeked body yields false.
            return body?.string() == "Unauthorized"
        }
}
