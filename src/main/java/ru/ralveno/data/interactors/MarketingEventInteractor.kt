package ru.ralveno.data.interactors

import io.reactivex.Completable
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.MarketingEvent
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters

/**
 * Results arrive only through the returned Completable. The last variant takes its subtype as a
 * free-form String and its parameters as an ArrayList, not an Array.
 */
interface MarketingEventInteractor {

    /**
     * Отправляем событие в аналитику основываясь на [marketingEvent].
     */
    fun sendMarketingEvent(marketingEvent: MarketingEvent): Completable

    /**
     * Отправляем событие в аналитику основываясь на передаваемых [EventType] и [EventSubType].
     */
    fun sendEventOfSubType(
        eventType: EventType,
        eventSubType: EventSubType
    ): Completable

    /**
     * Отправляем событие в аналитику основываясь на передаваемых [EventType] и [EventSubType] и
     * прикрепляем дополнительные поля [parameters].
     */
    fun sendEventWithParameters(
        eventType: EventType,
        eventSubType: EventSubType,
        parameters: Array<Parameters>
    ): Completable

    /**
     * Отправляем событие в аналитику основываясь на передаваемых [EventType] и [eventSubType] и
     * прикрепляем дополнительные поля [parameters].
     */
    fun sendEventWithParameterList(
        eventType: EventType,
        eventSubType: String,
        parameters: ArrayList<Parameters>
    ): Completable
}
