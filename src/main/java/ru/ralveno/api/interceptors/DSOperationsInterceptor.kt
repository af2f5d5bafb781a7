/*
 * Signs requests that match a configured DS operation, and only while a last login value exists;
 * that value is sent as x-ds-pk-id. Matching requires an equal HTTP method and either path
 * containing the other. The signed message is the query parameters, then the Base64 body, then the
 * user name, joined by dots. A signed call that returns neither a success code nor 403 shows a
 * message and fails with InaccessibilityException.
 */
package ru.ralveno.api.interceptors

import android.util.Base64
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.exceptions.InaccessibilityException

class DSOperationsInterceptor : Interceptor {
    private val configRepository: ConfigRepository by KoinJavaComponent.inject(ConfigRepository::class.java)
    private val userRepository: UserRepository by KoinJavaComponent.inject(UserRepository::class.java)
    private val inaccessibilityRepository: InaccessibilityRepository by KoinJavaComponent.inject(InaccessibilityRepository::class.java)
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        var signedCallSent = false
        try {
            // With no last login the request goes out unsigned through the elvis branch.
            userRepository.getLastLogin()?.let {
                val method = initialRequest.method
                val url = initialRequest.url.encodedPath
                val isDsOperation =
                    configRepository.getDsOperations()?.operations?.any { dsOperation ->
                        dsOperation.method == method && (
                                url.contains(dsOperation.path) || dsOperation.path.contains(
                                    url
                                )
                                )
                    } ?: false
                return if (isDsOperation) {
                    // Names are reversed and each is concatenated directly with its first value,
                    // with no "=". For example, "?a=1&b=2" gives "b2&a1". A repeated name
                    // contributes only its first value, because the names form a set.
                    val queryParams = initialRequest
                        .url
                        .queryParameterNames
                        .toList()
                        .reversed()
                        .joinToString(separator = "&") { name: String ->
                            name + initialRequest.url.queryParameter(name)
                        }
                    val bodyInBytes = initialRequest.readRequestBody().toByteArray()
                    // NO_WRAP keeps the Base64 text on one line, so no line breaks enter the
                    // signed message. An empty or unreadable body gives an empty segment, as in
                    // "b2&a1..user".
                    val b64body = Base64.encodeToString(bodyInBytes, Base64.NO_WRAP)
                    val userId = userRepository.getUserName()
                    val message = "$queryParams.$b64body.$userId"
                    val signature = userRepository.getSignedData(message)
                    val signedRequest = initialRequest.newBuilder()
                        .header("x-ds-signature", signature)
                        .header("x-ds-pk-id", it)
                        .build()
                    // Set just before proceeding so the catch below can tell a failed signed call
                    // from a failure during preparation.
                    signedCallSent = true
                    val response = chain.proceed(signedRequest)
                    // A 403 is returned to the caller as is; every other unsuccessful code is
                    // turned into an exception after the body is closed.
                    if (response.isSuccessful || response.code == 403) {
                        response
                    } else {
                        inaccessibilityRepository.showMessage(response.message)
                        response.close()
                        throw InaccessibilityException(response.message)
                    }
                } else {
                    chain.proceed(initialRequest)
                }
            } ?: return chain.proceed(initialRequest)
        } catch (e: InaccessibilityException) {
            // Rethrown as is, so it never falls into the generic handler below.
            throw e
        } catch (e: Exception) {
            // A failure of the signed call itself is rethrown. Any other failure sends the
            // original unsigned request.
            if (signedCallSent) throw e
            return chain.proceed(initialRequest)
        }
    }

    /**
     * A failure to write the body is turned into an empty string, so the signature is still
     * computed over an empty body segment.
     */
    private fun Request.readRequestBody(): String {
        return try {
            Buffer().apply {
                this@readRequestBody.body?.writeTo(this)
            }.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }
}
