/*
 * Sends marketing events to two endpoints: a typed MarketingEvent body, or an Event with an
 * optional Date header that is omitted when null.
 */
package ru.ralveno.api

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.ralveno.data.models.postbankdbo.model.marketingevents.Event
import ru.ralveno.data.models.postbankdbo.model.marketingevents.MarketingEvent

interface MarketingApiService {
    @POST("api/marketing/event")
    fun sendMarketingEvent(@Body event: MarketingEvent): Completable

    @POST("marketingeventservice")
    fun sendEvent(@Header("Date") date: String?, @Body event: Event?): Completable
}
