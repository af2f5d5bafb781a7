/*
 * Sends analytics events for the payments menu. Each public method checks the tapped ItemMenu and,
 * when it qualifies, makes one or two calls on MarketingEventInteractor. Every call returns a
 * Completable that prepare moves to the io scheduler and execute starts, so the caller never waits
 * and failures are dropped. Both dependencies come from Koin lazies and are resolved on the first
 * log call, not at construction.
 */
package ru.ralveno.utils

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.MarketingEvent
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.utils.text.DateUtils

class PaymentsMarketingLoggingHandler : KoinComponent {

    private val marketingEventInteractorLazy = inject<MarketingEventInteractor>()
    private val configRepositoryLazy = inject<ConfigRepository>()
    private val configRepository: ConfigRepository
        get() = configRepositoryLazy.value

    private val marketingEventInteractor: MarketingEventInteractor
        get() = marketingEventInteractorLazy.value

    /**
     * Вызов события при клике на пункт меню платежей.
     * */
    fun logMenuItemClick(itemMenu: ItemMenu, parentId: String?, parentMenuId: String?) {
        // Only two menu positions are logged here. Any other combination of parentId and
        // parentMenuId sends nothing.
        if (parentId == "c2" &&
            parentMenuId == "features"
        ) {
            marketingEventInteractor.sendEventWithParameters(
                EventType.PAYMENTS,
                EventSubType.ZHKH_SERIVCE,
                arrayOf(Parameters("ServiceId", itemMenu.serviceId))
            )
                .prepare()
                .execute()
        } else if (parentId == "c101" &&
            parentMenuId == "payments" &&
            (if (configRepository.isDebugEnabled()) "8231" else "11342") == itemMenu.id
        ) {
            // This is reached only when the item's id equals the one picked by
            // configRepository.isDebugEnabled(): one literal when it returns true, the other when
            // it returns false.
            marketingEventInteractor.sendEventOfSubType(EventType.PAYMENTS, EventSubType.ESIA)
                .prepare()
                .execute()
        }
    }

    fun logMenuItemEvent(itemMenu: ItemMenu, screenSize: String) {
        // Both fields must be present, otherwise nothing is sent. The !! below is needed because
        // Kotlin will not smart-cast a re-read property; this check covers it.
        if (itemMenu.eventSubType != null && itemMenu.id != null) {
            // The event carries the caller's screen size, a timestamp from DateUtils.formatNowRfc
            // and one parameter, the item id under the key "id".
            val marketingEvent = MarketingEvent(
                "Payments",
                itemMenu.eventSubType!!,
                arrayListOf(Parameters("id", itemMenu.id)),
                screenSize,
                DateUtils.formatNowRfc()
            )
            marketingEventInteractor.sendMarketingEvent(marketingEvent)
                .prepare()
                .execute()

            // This is a second, independent request with the same subtype and parameters under
            // EventType.PAYMENTS. Either request may fail without the other noticing.
            marketingEventInteractor.sendEventWithParameterList(
                EventType.PAYMENTS,
                marketingEvent.eventSubType,
                marketingEvent.parameters
            )
                .prepare()
                .execute()
        }
    }

    fun logServiceMenuEvent(itemMenu: ItemMenu, screenSize: String) {
        // Follows the same two-request flow as logMenuItemEvent, but keyed on serviceId and sent
        // under the parameter name "ServiceId".
        if (itemMenu.serviceId != null && itemMenu.eventSubType != null) {
            val marketingEvent = MarketingEvent(
                "Payments",
                itemMenu.eventSubType!!,
                arrayListOf(Parameters("ServiceId", itemMenu.serviceId)),
                screenSize,
                DateUtils.formatNowRfc()
            )
            marketingEventInteractor.sendMarketingEvent(marketingEvent)
                .prepare()
                .execute()
            marketingEventInteractor.sendEventWithParameterList(
                EventType.PAYMENTS,
                marketingEvent.eventSubType,
                marketingEvent.parameters
            )
                .prepare()
                .execute()
        }
    }
}

private fun Completable.prepare(): Completable = subscribeOn(Schedulers.io())

/**
 * The empty callbacks consume any error instead of letting it reach RxJava as unhandled. The
 * Disposable is discarded, so the request cannot be cancelled.
 */
private fun Completable.execute() = subscribe({}, {})
