/*
 * Adds tracing and device headers to each request: a new random x-uuid and a new uber-trace-id
 * every time, plus location and MAC address headers only when the repository returns them.
 */
package ru.ralveno.data.interceptor

import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.repositories.MacAddressAndLocationRepository
import ru.ralveno.utils.TraceUtil

class DefaultHeadersInterceptor : Interceptor, KoinComponent {

    private val macAddressAndLocationRepository: MacAddressAndLocationRepository by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()
        // header() replaces any value already set, so each call to this interceptor gives the
        // request a new id.
        request.header("x-uuid", UUID.randomUUID().toString())
        request.header("uber-trace-id", TraceUtil.newTraceId())
        // Destructuring takes the location's first three components as latitude, longitude and
        // time, so x-geo reads like "55.7,37.6".
        macAddressAndLocationRepository.getUserLocation()?.let { (latitude, longitude, timeInMillis) ->
            request.header("x-geo-ts", timeInMillis.toString())
            request.header("x-geo", "$latitude,$longitude")
        }
        macAddressAndLocationRepository.getMacAddress()?.let { request.header("x-mac-address", it) }
        return chain.proceed(request.build())
    }
}
