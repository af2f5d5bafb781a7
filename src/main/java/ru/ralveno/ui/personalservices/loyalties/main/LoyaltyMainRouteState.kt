/*
 * Defines a closed set of route values, each subclass carrying only the data its destination
 * needs. Because the class is sealed, a when over it can cover every case without an else branch,
 * and the data classes compare by their field values.
 */
package ru.ralveno.ui.personalservices.loyalties.main

import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyActionPageMenu
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo

sealed class LoyaltyMainRouteState {

    data class OpenShopLanding(
        val loyaltyType: String
    ) : LoyaltyMainRouteState()

    data class OpenShop(
        val shopLink: String,
        val title: String
    ) : LoyaltyMainRouteState()

    data class OpenWeb(
        val url: String,
        val title: String
    ) : LoyaltyMainRouteState()

    /**
     * Holds only the URL, unlike OpenWeb, which also carries a title.
     */
    data class OpenWebInBrowser(val url: String) : LoyaltyMainRouteState()

    data class OpenPromo(
        val enterLoyalty: EnterLoyalty,
        val contractId: String?
    ) : LoyaltyMainRouteState()

    data class OpenCashBack(
        val enterLoyalty: EnterLoyalty
    ) : LoyaltyMainRouteState()

    /**
     * The title is nullable here, unlike the titles of OpenShop and OpenWeb.
     */
    data class OpenPromoModal(
        val enterLoyalty: EnterLoyalty,
        val title: String?
    ) : LoyaltyMainRouteState()

    /**
     * Carries the same two fields as OpenPromo.
     */
    data class ErrorConnectingCardToProgram(
        val enterLoyalty: EnterLoyalty,
        val contractId: String?
    ) : LoyaltyMainRouteState()

    data class OpenApp(
        val packageName: String
    ) : LoyaltyMainRouteState()

    data class OpenMultiBonusConversion(
        val conversionTypes: List<LoyaltyActionPageMenu>
    ) : LoyaltyMainRouteState()

    data class OpenMultiBonusConversionToRuble(
        val conversionInfo: ConversionInfo
    ) : LoyaltyMainRouteState()

    data class OpenShopWaiting(
        val loyaltyType: String
    ) : LoyaltyMainRouteState()

    data class OpenTimeline(
        val loyaltyType: String
    ) : LoyaltyMainRouteState()

    /**
     * A single shared instance with no fields, since this route needs no data.
     */
    object OpenConvertError : LoyaltyMainRouteState()

}
