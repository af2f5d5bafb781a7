/*
 * Sends each request as a rebuilt copy, then looks at 401 responses that carry a non-blank
 * www-authenticate header. The header's content selects between a NativeBiometryException and an
 * OtpException, each wrapping the header. The response itself is returned as received.
 */
package ru.ralveno.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import ru.ralveno.data.exceptions.entity.NaModel
import ru.ralveno.data.exceptions.entity.NativeBiometryException
import ru.ralveno.data.exceptions.entity.OtpException
import ru.ralveno.data.exceptions.entity.OtpVerificationModel

class OtpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain
            .request()
            .newBuilder()
            .build()

        val response = chain.proceed(request)
        val headerName = "www-authenticate"
        val header = response.header(headerName)

        if (response.code == 401 && !header.isNullOrBlank()) {
            try {
                // The check is case-sensitive and matches the substrings anywhere in the header
                // value.
                if (header.contains("nareg") || header.contains("naauth")) {
                    throw NativeBiometryException(NaModel(header))
                } else {
                    throw OtpException(OtpVerificationModel(header))
                }
            } catch (exception: Exception) {
                // Any exception raised above is swallowed; the response is returned unchanged
            }
        }

        return response
    }
}
