/*
 * Sends marketing events through MarketingApiService, making each request on an io thread and
 * delivering its completion on the Android main thread.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.MarketingApiService
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Event
import ru.ralveno.data.models.postbankdbo.model.marketingevents.MarketingEvent
import ru.ralveno.utils.text.DateUtils

class AppMarketingEventRepository(
    context: Context,
    private val marketingApiService: MarketingApiService
) : AppBaseRepository(context), MarketingEventRepository {

    override fun trackMarketingEvent(event: Event): Completable {
        // The event is sent with the current time from DateUtils.nowRfcMoscow, while
        // sendMarketingEvent passes its event on its own.
        return marketingApiService.sendEvent(DateUtils.nowRfcMoscow(), event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendMarketingEvent(event: MarketingEvent): Completable {
        return marketingApiService.sendMarketingEvent(event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
