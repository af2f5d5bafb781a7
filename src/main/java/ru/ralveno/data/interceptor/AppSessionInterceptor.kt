/*
 * Puts the stored session id into an sb-device-id header on each request when one exists, and
 * after the call passes any x-session-id response header to saveUserId.
 */
package ru.ralveno.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.interactors.UserSessionInteractor

class AppSessionInterceptor : Interceptor, KoinComponent {

    private val userSessionInteractor: UserSessionInteractor by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        userSessionInteractor.getSessionId()?.let {
            request.header("sb-device-id", it)
        }

        val response = chain.proceed(request.build())
        response.header("x-session-id")?.let { userSessionInteractor.saveUserId(it) }
        return response
    }
}
