/*
 * Sends open-product marketing events for showcase taps by mapping a catalogue item, catalogue
 * group or filter group to an event subtype. logCatalogueGroup covers both groups and items: given
 * an item, it uses the item mapping and returns without logging the group. Every event uses the
 * OPEN_PRODUCT type, and an input with no matching subtype sends nothing. Each send is subscribed
 * on the io scheduler with empty handlers, so results and errors are ignored and the subscription
 * is not kept.
 */
package ru.ralveno.products_showcase.utils

import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup

class ShowCaseMarketingLoggingHandler: KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a Koin container must be started before any
     * logging call.
     */
    private val marketingEventInteractor: MarketingEventInteractor by inject()

    private val openProductType = EventType.OPEN_PRODUCT

    private fun logCatalogueItem(catalogueItem: CatalogueItem) {
        // Only the two notification branches fill this. Every other subtype is sent with an empty
        // parameter array.
        var parameters: Array<Parameters>? = null
        // Branch order matters here. A notification action in credits or credit_cards is checked
        // before any key, so such an item reports the targeted subtype whatever its key. Most key
        // checks also require a groupKey: key goal under savings gives DEPOSIT_GOAL, but goal
        // under any other group falls through to null. The last five checks match on key alone.
        val subType = if (catalogueItem.action.type == ReferenceType.NOTIFICATION
            && catalogueItem.groupKey == "credits"
        ) {
            val notificationId = catalogueItem.action.parameters
                ?.firstOrNull { it.name == "notificationId" }
                ?.value

            // A missing notificationId still yields the subtype, only without parameters.
            if (notificationId != null) {
                parameters = arrayOf(
                    Parameters("notificationId", notificationId)
                )
            }
            EventSubType.CREDIT_TARGET
        } else if (catalogueItem.action.type == ReferenceType.NOTIFICATION
            && catalogueItem.groupKey == "credit_cards") {
            val notificationId = catalogueItem.action.parameters
                ?.firstOrNull { it.name == "notificationId" }
                ?.value

            if (notificationId != null) {
                parameters = arrayOf(
                    Parameters("notificationId", notificationId)
                )
            }
            EventSubType.CREDIT_CARD_TARGET
        } else if (catalogueItem.key == "invest_gold"
            && catalogueItem.groupKey == "savings") {
            EventSubType.PIF_GOLD
        } else if (catalogueItem.key == "invest_rub"
            && catalogueItem.groupKey == "savings") {
            EventSubType.PIF_RUR
        } else if (catalogueItem.key == "invest_currency"
            && catalogueItem.groupKey == "savings") {
            EventSubType.PIF_USD
        } else if (catalogueItem.key == "deposit_rub"
            && catalogueItem.groupKey == "savings") {
            EventSubType.DEPOSIT_RUR
        } else if (catalogueItem.key == "invest_ofzn"
            && catalogueItem.groupKey == "savings") {
            EventSubType.OFZN
        } else if (catalogueItem.key == "goal"
            && catalogueItem.groupKey == "savings") {
            EventSubType.DEPOSIT_GOAL
        } else if (catalogueItem.key == "education"
            && catalogueItem.groupKey == "credits") {
            EventSubType.CREDIT_EDU
        } else if (catalogueItem.key == "spare_wallet"
            && catalogueItem.groupKey == "credits") {
            EventSubType.CREDIT_ZK
        } else if (catalogueItem.key == "refinance"
            && catalogueItem.groupKey == "credits") {
            EventSubType.CREDIT_REFIN
        } else if (catalogueItem.key == "cash"
            && catalogueItem.groupKey == "credits") {
            EventSubType.CREDIT_CASH
        } else if (catalogueItem.key == "target_cash"
            && catalogueItem.groupKey == "credits") {
            // Both target_cash keys share CREDIT_TARGET with credit notifications, so these events
            // can't be told apart by subtype.
            EventSubType.CREDIT_TARGET
        } else if (catalogueItem.key == "target_cash_pract"
            && catalogueItem.groupKey == "credits") {
            EventSubType.CREDIT_TARGET
        } else if (catalogueItem.key == "pay_auto") {
            EventSubType.BILL
        } else if (catalogueItem.key == "multibonus") {
            EventSubType.BONUS_MB
        } else if (catalogueItem.key == "vezdedohod_debit") {
            EventSubType.DEBIT_CARD_VEZDEDOHOD
        } else if (catalogueItem.key == "gov_services") {
            EventSubType.GOVERNMENT_ESIA
        } else if (catalogueItem.key == "gov_tracking") {
            EventSubType.FIND_PACKAGE
        } else {
            null
        }

        subType?.let {
            marketingEventInteractor.sendEventWithParameters(
                openProductType,
                it,
                parameters ?: emptyArray()
            ).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }

    fun logCatalogueGroup(catalogueGroup: CatalogueGroup, catalogueItem: CatalogueItem? = null, fromHeader: Boolean = false) {
        // When an item is given, catalogueGroup and fromHeader play no part in the event.
        catalogueItem?.let {
            logCatalogueItem(it)
            return
        }
        val subType = when (catalogueGroup.key) {
            "debit_cards" -> EventSubType.DEBIT_CARD_ALL
            "credit_cards" -> EventSubType.CREDIT_CARD_ALL
            "credits" -> EventSubType.CREDIT_ALL
            "savings" -> EventSubType.DEPOSIT_ALL
            "insurances" -> {
                // Only insurances tell header taps apart: fromHeader true gives INSURANCE_ALL, and
                // false gives INSURANCE_SHOW_ALL.
                if (fromHeader) EventSubType.INSURANCE_ALL else EventSubType.INSURANCE_SHOW_ALL
            }
            "loyalties" -> EventSubType.BONUS_ALL
            else -> null
        }

        subType?.let {
            marketingEventInteractor.sendEventOfSubType(openProductType, it).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }

    fun logFilterGroup(filterGroup: FilterGroup) {
        // This is a case-insensitive substring match on the display name, so any name containing
        // the phrase counts. Every other filter group logs nothing.
        val subType = if (filterGroup.name.contains("Баллы и бонусы", true)) {
            EventSubType.DEBIT_CARD_BONUS
        } else {
            null
        }

        subType?.let {
            marketingEventInteractor.sendEventOfSubType(openProductType, subType).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }
}
