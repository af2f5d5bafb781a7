/*
 * Implements ParcelDetailRepository by forwarding each call unchanged to the Retrofit
 * PostTrackingApiService. It adds no caching, threading or error handling, so callers choose
 * schedulers and handle failures. The class is open, so it can be subclassed.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import ru.ralveno.data.models.shoppers.MyParcelRaw

open class AppParcelDetailRepository(private val apiService: PostTrackingApiService) : ParcelDetailRepository {
    /**
     * The non-null trackId and packageName fill the two path segments of the PUT request.
     */
    override fun subscribeTracking(trackId: String, packageName: String): Completable {
        return apiService.subscribeTracking(trackId, packageName)
    }

    override fun unsubscribeTracking(trackId: String?): Completable {
        return apiService.unsubscribeTracking(trackId)
    }

    override fun getGroupedHistory(): Single<MyParcelRaw> {
        return apiService.getGroupedHistory()
    }

    override fun uploadTrackPhoto(trackId: String?, packageName: MultipartBody.Part): Single<String> {
        return apiService.uploadTrackPhoto(trackId, packageName)
    }
}
