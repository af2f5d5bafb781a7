/*
 * Data operations for the parcel detail screen. Completable calls signal only success or failure,
 * while Single calls emit the grouped history or the upload's String response.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import ru.ralveno.data.models.shoppers.MyParcelRaw

interface ParcelDetailRepository {
    fun subscribeTracking(trackId: String, packageName: String): Completable
    fun unsubscribeTracking(trackId: String?): Completable
    fun getGroupedHistory(): Single<MyParcelRaw>
    fun uploadTrackPhoto(trackId: String?, packageName: MultipartBody.Part): Single<String>
}
