/*
 * Declares two Completable calls, one tracking an Event and one sending a MarketingEvent; each
 * reports only completion or an error.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable

import ru.ralveno.data.models.postbankdbo.model.marketingevents.Event
import ru.ralveno.data.models.postbankdbo.model.marketingevents.MarketingEvent

interface MarketingEventRepository {

    fun trackMarketingEvent(event: Event): Completable

    fun sendMarketingEvent(event: MarketingEvent): Completable
}
