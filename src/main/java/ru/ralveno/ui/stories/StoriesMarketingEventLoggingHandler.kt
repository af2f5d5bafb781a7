/*
 * Turns a stories payload into one marketing event and sends it on a background thread. It uses
 * the first notification that has a value. If that value carries an offer, the offer id becomes
 * the parameter and the action code picks a CRM cash or card sub type. Otherwise a URL is read
 * from the notification info and matched against cash and card patterns. The event is sent only
 * when both a parameter and a sub type were found.
 */
package ru.ralveno.ui.stories

import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.stories.StoriesData

class StoriesMarketingEventLoggingHandler: KoinComponent {
    private val marketingEventInteractor: MarketingEventInteractor by inject()

    /**
     * Both patterns are case-insensitive, built on first use and reused for every later call.
     */
    private val cashUrlRegex by lazy { buildCashRegex() }
    private val cardUrlRegex by lazy { buildCardRegex() }

    fun logMarketingEvent(stories: StoriesData) {
        val notification = stories.notifications
            ?.firstOrNull { it.value != null }

        val offer = notification?.value?.offer

        val (eventParameter, eventSubType) = if (offer != null) {
            val parameter = Parameters("offerId", offer.offerId)

            // Unknown action codes leave the sub type empty, so nothing is sent
            parameter to when (offer.actionCode) {
                "CashNotPreapproved", "TopUpCashNewAgreement", "Cash" -> EventSubType.STORY_CRM_CASH
                "CardNotPreapproved", "CardPreapproved" -> EventSubType.STORY_CRM_CARD
                else -> null
            }
        } else {
            // targetUrl wins; otherwise the first info parameter whose name contains "url" in any
            // case is used. When neither exists the empty string matches no branch below and
            // yields null to null, so nothing is sent.
            val url = notification
                ?.value
                ?.info
                ?.targetUrl
                ?: notification?.value
                    ?.info
                    ?.parameters
                    ?.firstOrNull { it.name.contains("url", ignoreCase = true) }
                    ?.value
                ?: ""

            when {
                cashUrlRegex.containsMatchIn(url)
                        || url.startsWith("/cash?utm_source", ignoreCase = true) -> {
                    val parameter = Parameters("URL", url)

                    parameter to EventSubType.STORY_STREET_CASH
                }
                cardUrlRegex.containsMatchIn(url)
                        || url.startsWith("/card?utm_source", ignoreCase = true) -> {
                    val parameter = Parameters("URL", url)

                    parameter to EventSubType.STORY_STREET_CARD
                }
                else -> null to null
            }
        }

        // subscribeOn(Schedulers.io()) runs the send off the calling thread, and the empty
        // callbacks drop both the result and any error, so a failed send is never reported to the
        // caller.
        if (eventParameter != null && eventSubType != null) {
            marketingEventInteractor.sendEventWithParameters(
                EventType.STORIES,
                eventSubType,
                arrayOf(eventParameter)
            ).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }

    companion object {
        private fun buildCashRegex(): Regex {
            return Regex("/(cash|credit-settings/edit)", RegexOption.IGNORE_CASE)
        }

        private fun buildCardRegex(): Regex {
            return Regex("/(card|gwcard|credit-settings/card)", RegexOption.IGNORE_CASE)
        }
    }
}
