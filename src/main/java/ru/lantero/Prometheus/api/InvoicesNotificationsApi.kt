/*
 * Declares Retrofit endpoints for reading and saving a user's invoice notification settings and
 * for fetching short client info. Reads return RxJava Singles; the update returns a Completable,
 * which only signals success or failure.
 */
package ru.lantero.Prometheus.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.lantero.Prometheus.data.model.InvoicesNotificationSettingsModel
import ru.ralveno.statements.data.model.ShortInfoModel

interface InvoicesNotificationsApi {

    /**
     * The invoiceId argument fills the {clientId} segment of the URL.
     */
    @GET("invoicingService/userSettings/{clientId}")
    fun getUserSettings(
        @Path("clientId") invoiceId: String
    ): Single<InvoicesNotificationSettingsModel>

    @PUT("invoicingService/userSettings")
    fun updateUserSettings(
        @Body params: JsonObject?
    ): Completable

    @GET("clientservice/api/client/shortinfo")
    fun getShortInfo(): Single<ShortInfoModel>

}
