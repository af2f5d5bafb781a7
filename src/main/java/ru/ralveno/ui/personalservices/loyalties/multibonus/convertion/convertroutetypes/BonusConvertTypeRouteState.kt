/*
 * Sealed set of navigation outcomes that ConvertTypeFragment observes from its view model and
 * turns into a routing call, a back press, or nothing for RoutingError.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.convertroutetypes

import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo

sealed class BonusConvertTypeRouteState {

    data class OpenConvert(
        val conversionInfo: ConversionInfo,
        val conversionType: LoyaltyConversionType
    ) : BonusConvertTypeRouteState()

    data class OpenUrl(val url: String) : BonusConvertTypeRouteState()

    object RoutingError : BonusConvertTypeRouteState()

    object ToBack : BonusConvertTypeRouteState()
}
