/*
 * Adds an x-credential-id header to requests when a session token exists and the feature config
 * enables naSettings. The value depends on whether biometry is registered. In every other case,
 * including any exception inside the try, the request is sent unchanged.
 */
package ru.ralveno.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository

class BiometryAuthOperationsInterceptor : Interceptor {
    private val userRepository: UserRepository by KoinJavaComponent.inject(UserRepository::class.java)
    private val configRepository: ConfigRepository by KoinJavaComponent.inject(ConfigRepository::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        // This is read before the try, so an exception here propagates to the caller instead of
        // falling back to the unmodified request.
        val isBiometryRegistered = userRepository.isBiometryRegistered()
        val initialRequest = chain.request()
        return try {
            val userId = userRepository.getSessionToken()
            val featureConfig = configRepository.getFeatureConfig()
            // A missing feature config or missing naSettings counts as disabled.
            val isNaEnabled = featureConfig?.naSettings?.enabled ?: false
            return if (userId == null || !isNaEnabled) {
                chain.proceed(initialRequest)
            } else {
                // A registered device sends the session token; otherwise it sends the literal
                // "skip", so the header is present either way once the feature is on.
                val secret = when {
                    isBiometryRegistered -> userId
                    else -> "skip"
                }
                val request = initialRequest.newBuilder()
                    .header("x-credential-id", secret)
                    .build()
                chain.proceed(request)
            }
        } catch (e: Exception) {
            chain.proceed(initialRequest)
        }
    }
}
